/*
 * Digit-only card filter like the four-group one, but it groups the digits 4-6-4 (dddd dddddd
 * dddd), for at most 16 characters.
 */
package br.com.bellalio.oi.recarga.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class FilterCreditCardDinners implements InputFilter {

	protected String TAG = "";

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		String s = "";
		try {
			Long.parseLong(source.toString());
		} catch (NumberFormatException e) {
			return s;
		}

		// A full 16-character field refuses input. A digit at 3 or 10 gets a trailing space and a
		// digit at 4 or 11 gets a leading one; null accepts anything else unchanged.
		if (dest.length() > 15)
			return s;
		else if (start == 0 && end == 1 && dstart == 3 && dend == 3) {
			s = source + " ";
		} else if (start == 0 && end == 1 && dstart == 4 && dend == 4) {
			s = " " + source;
		} else if (start == 0 && end == 1 && dstart == 10 && dend == 10) {
			s = source + " ";
		} else if (start == 0 && end == 1 && dstart == 11 && dend == 11) {
			s = " " + source;
		} else {
			s = null;
		}

		return s;
	}

}
