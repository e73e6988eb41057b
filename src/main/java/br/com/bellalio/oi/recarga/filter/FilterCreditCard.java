/*
 * Android InputFilter that lets only digits through and adds a space after every fourth digit, so
 * the field holds four groups of four and at most 19 characters.
 */
package br.com.bellalio.oi.recarga.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class FilterCreditCard implements InputFilter {

	protected String TAG = "";

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		String s = "";
		try {
			// A non-digit, or an empty source as on a deletion, fails to parse and gets an empty
			// replacement.
			Long.parseLong(source.toString());
		} catch (NumberFormatException e) {
			return s;
		}

		// Input stops once 19 characters are present. A digit typed at 3, 8 or 13 gets a trailing
		// space (4 typed into 123 gives 1234 plus a space), and at 4, 9 or 14 it gets a leading
		// one.
		if (dest.length() > 18)
			return s;
		else if (start == 0 && end == 1 && dstart == 3 && dend == 3) {
			s = source + " ";
		} else if (start == 0 && end == 1 && dstart == 4 && dend == 4) {
			s = " " + source;
		} else if (start == 0 && end == 1 && dstart == 8 && dend == 8) {
			s = source + " ";
		} else if (start == 0 && end == 1 && dstart == 9 && dend == 9) {
			s = " " + source;
		} else if (start == 0 && end == 1 && dstart == 13 && dend == 13) {
			s = source + " ";
		} else if (start == 0 && end == 1 && dstart == 14 && dend == 14) {
			s = " " + source;
		} else {
			s = null;
		}

		return s;
	}

}
