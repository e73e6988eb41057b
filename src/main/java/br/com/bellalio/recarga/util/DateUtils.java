/*
 * Builds Date values in the device's default time zone. getDateFrom starts from the current moment
 * and overrides only the year and month, or also the day, so time of day and any unset fields keep
 * their current values. Months are zero-based as in Calendar, so 0 is January.
 */
package br.com.bellalio.recarga.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtils {

    public DateUtils() {
        throw new UnsupportedOperationException();
    }

    public static Date getNow() {
        Calendar calendar = new GregorianCalendar(TimeZone.getDefault());
        return calendar.getTime();
    }

    public static Date getDateFrom(int year, int month) {
        Calendar calendar = new GregorianCalendar(TimeZone.getDefault());
        calendar.set(Calendar.YEAR, year);
        // Calendar is lenient by default, so setting month 1 (February) while today is the 31st
        // keeps day 31 and rolls the date over into March.
        calendar.set(Calendar.MONTH, month);
        return calendar.getTime();
    }

    public static Date getDateFrom(int year, int month, int day) {
        Calendar calendar = new GregorianCalendar(TimeZone.getDefault());
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }
}
