/*
 * Android InputFilter that lets only digits through and adds separators while typing, so the field
 * takes the shape ddd.ddd.ddd-dd.
 */
package br.com.bellalio.oi.recarga.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class FilterCPF implements InputFilter {

	protected String TAG = "";

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		String s = "";
		try {
			// A non-digit gets an empty replacement and is dropped; an empty source, as on a
			// deletion, also ends up here.
			Long.parseLong(source.toString());
		} catch (NumberFormatException e) {
			return s;
		}

		// A full 14-character field refuses input. A digit typed at 2, 6 or 10 gets the separator
		// after it (3 typed into 12 gives 123.), and at 3, 7 or 11 the separator goes before it.
		// Returning null keeps any other input as typed.
		if (dest.length() > 13)
			return s;
		else if (start == 0 && end == 1 && dstart == 2 && dend == 2) {
			s = source + ".";
		} else if (start == 0 && end == 1 && dstart == 3 && dend == 3) {
			s = "." + source;
		} else if (start == 0 && end == 1 && dstart == 6 && dend == 6) {
			s = source + ".";
		} else if (start == 0 && end == 1 && dstart == 7 && dend == 7) {
			s = "." + source;
		} else if (start == 0 && end == 1 && dstart == 10 && dend == 10) {
			s = source + "-";
		} else if (start == 0 && end == 1 && dstart == 11 && dend == 11) {
			s = "-" + source;
		} else {
			s = null;
		}

		return s;
	}

}
