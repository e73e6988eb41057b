package br.com.bellalio.minhaoi.minhaoipre.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FloatUnitUtils {

    /**
     * Floors to one decimal and drops a trailing ",0": 2.59f gives "2,5" and 3f gives "3".
     */
    public static String floatToString(Float number){
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(new Locale("pt", "BR")); //Local em portugues do Brasil
        otherSymbols.setDecimalSeparator(',');
        otherSymbols.setGroupingSeparator('.');
        // Pattern --> 0.0 (sempre uma casa decimal, mesmo que seja 0)
        DecimalFormat df = new DecimalFormat("0.0", otherSymbols);

        // Aproximação sempre para baixo (Floor)
        df.setRoundingMode(RoundingMode.FLOOR);

        //Por padrão mesmo inteiro ele vem com ",0" então vou removendo
        return df.format(Float.isNaN(number) || Float.isInfinite(number) ? number : new BigDecimal(number.toString())).replace(",0", "");
    }

    /**
     * Always two decimals, floored, with no thousands grouping: 5f gives "5,00" and 1234.567f
     * gives "1234,56".
     */
    public static String floatToString2Decimals(Float number){
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(new Locale("pt", "BR")); //Local em portugues do Brasil
        otherSymbols.setDecimalSeparator(',');
        otherSymbols.setGroupingSeparator('.');
        // Pattern --> 0.00 (sempre duas casas decimais, mesmo que sejam 0)
        DecimalFormat df = new DecimalFormat("0.00", otherSymbols);

        // Aproximação sempre para baixo (Floor)
        df.setRoundingMode(RoundingMode.FLOOR);

        return df.format(Float.isNaN(number) || Float.isInfinite(number) ? number : new BigDecimal(number.toString()));
    }

}
