/*
 * Formats epoch milliseconds with Android DateFormat patterns and shifts today by whole days. It
 * also maps a month number to its Portuguese name from the months table and converts RFC 3339
 * strings to milliseconds. The string overload of getFormatDate chains that conversion into the
 * millisecond formatter.
 */
package br.com.bellalio.commons.util;

import android.text.format.DateFormat;
import android.text.format.Time;

import java.util.Calendar;

public class DateUtil {

	public static final String FORMAT_DD_MM = "dd/MM";
	public static final String FORMAT_MM = "MM";
	public static final String FORMAT_D_MMM = "d MMM";
	public static final String FORMAT_DD_MM_YYYY = "dd/MM/yyyy";
	public static final String FORMAT_HH_MM_FULL = "kk:mm";
	public static final String FORMAT_HH_MM = "hh:mm";
	public static final String[] months = new String[] { "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro" };

	public static String getFormatDate(long inTimeinMillis, String format) {
		// Appending an empty string makes a null pattern the literal text null instead of
		// throwing.
		return (String) DateFormat.format(format + "", inTimeinMillis);
	}

	/**
	 * Calcualtes a new date by a number of days from today and formats it by a given format.
	 */
	public static String getCalculateDate(int daysToCalculate, String format) {
		Calendar today = Calendar.getInstance(); 
		today.setLenient(true);
		// The calendar is lenient, so an out-of-range day rolls over when read: 28 December plus
		// 10 gives day 38, which becomes 7 January of the next year. Negative counts roll back the
		// same way, and the current time of day is kept.
		today.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) + daysToCalculate);
		return getFormatDate(today.getTimeInMillis(), format);	
	}
	
	public static long getDiferenceInTimeMillis(long daysToCalculate) {
		Calendar today = Calendar.getInstance(); 

		// The argument is subtracted as milliseconds from the current time, so passing a past
		// timestamp yields the milliseconds elapsed since it.
		return (today.getTimeInMillis() - daysToCalculate);
	}
	
	public static String getMonthDate(long inTimeinMillis) {

		String month = (String) DateFormat.format(FORMAT_MM + "", inTimeinMillis);

		// MM yields 01 to 12, so a March date gives 03, index 2 and MARÇO; toUpperCase uses the
		// default locale.
		return months[Integer.parseInt(month) - 1].toUpperCase();
	}
	
	public static String getMonthDate(long inTimeinMillis, boolean upperCase) {

		String month = (String) DateFormat.format(FORMAT_MM + "", inTimeinMillis);
		
		return (upperCase ? months[Integer.parseInt(month) - 1].toUpperCase() : months[Integer.parseInt(month) - 1]);
	}
	
	public static String getFormatDate(String inTimeinXmlDateTime, String format) {
		Time time = new Time();
		time.parse3339(inTimeinXmlDateTime);
		// normalize(false) recomputes the fields and returns the epoch milliseconds handed to the
		// formatter; malformed input makes parse3339 throw TimeFormatException.
		return getFormatDate(time.normalize(false), format);
	}
	
	public static long getDateInMillis(String xmlDataTime) {
		Time time = new Time();
		time.parse3339(xmlDataTime);
		return time.toMillis(true);
	}
}
