package br.com.bellalio.minhaoi.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FloatUnitUtils {

    /**
     * Always two decimals with a decimal comma, rounded half up (not floored) and with no
     * thousands grouping: 5f gives "5,00" and 2.499f gives "2,50". The float is read through its
     * decimal string, so 0.1f stays 0.1.
     */
    public static String floatToString2DecimalsNoFloor(float number) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(new Locale("pt", "BR"));
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        DecimalFormat df = new DecimalFormat("0.00", symbols);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(new BigDecimal(Float.toString(number)));
    }
}
