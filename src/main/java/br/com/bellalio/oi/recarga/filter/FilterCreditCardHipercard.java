/*
 * Digit-only card filter that groups the digits 4-4-4-4-3 with spaces, for a field of up to 23
 * characters.
 */
package br.com.bellalio.oi.recarga.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class FilterCreditCardHipercard implements InputFilter {

	protected String TAG = "";

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		String s = "";
		try {
			// A multi-digit paste that parses matches none of the single-character cases below, so
			// it falls through to null and is accepted as typed.
			Long.parseLong(source.toString());
		} catch (NumberFormatException e) {
			return s;
		}

		// Once 23 characters are present, input is refused. Digits at 3, 8, 13 and 18 get a
		// trailing space, and digits at 4, 9, 14 and 19 get a leading one.
		if (dest.length() > 22)
			return s;
		else if (start == 0 && end == 1 && dstart == 3 && dend == 3)
			s = source + " ";
		else if (start == 0 && end == 1 && dstart == 4 && dend == 4)
			s = " " + source;
		else if (start == 0 && end == 1 && dstart == 8 && dend == 8)
			s = source + " ";
		else if (start == 0 && end == 1 && dstart == 9 && dend == 9)
			s = " " + source;
		else if (start == 0 && end == 1 && dstart == 13 && dend == 13)
			s = source + " ";
		else if (start == 0 && end == 1 && dstart == 14 && dend == 14)
			s = " " + source;
		else if (start == 0 && end == 1 && dstart == 18 && dend == 18)
			s = source + " ";
		else if (start == 0 && end == 1 && dstart == 19 && dend == 19)
			s = " " + source;
		else
			s = null;

		return s;
	}

}
