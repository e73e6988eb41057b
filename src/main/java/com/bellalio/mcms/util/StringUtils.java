/*
 * Formats a BigDecimal with exactly two decimals, rounding as DecimalFormat does (3.456 becomes
 * "3.46").
 */
package com.bellalio.mcms.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class StringUtils {

	public static String formatToMoney(BigDecimal amount) { 
		DecimalFormat deciFormat = new DecimalFormat("0.00");    
		return deciFormat.format(amount);
	}

}
