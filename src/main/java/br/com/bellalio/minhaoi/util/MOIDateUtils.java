/*
 * Formats the current month and earlier months as strings, using a Brazilian Portuguese locale.
 */
package br.com.bellalio.minhaoi.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MOIDateUtils {

    private MOIDateUtils() {
    }

    /**
     * Returns numLastMonths labels, newest first: a count of 3 gives the current month, then one
     * month back, then two months back. A count of zero or less returns an immutable empty list.
     */
    public static List<String> getLastMonths(int numLastMonths, String formatPattern) {
        if (numLastMonths <= 0) {
            return Collections.emptyList();
        }

        List<String> lastMonthsList = new ArrayList<>();
        Date today = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        DateFormat mesformat = new SimpleDateFormat(formatPattern, new Locale("pt", "BR"));
        for (int i = 1; i <= numLastMonths; i++) {
            lastMonthsList.add(mesformat.format(cal.getTime()));
            // Calendar.add moves the year back when stepping past January.
            cal.add(Calendar.MONTH, -1);
        }

        return lastMonthsList;
    }
}
