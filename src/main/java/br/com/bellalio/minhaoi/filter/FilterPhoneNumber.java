/*
 * Filters phone-number input: inserted text must parse as a number unless it is 9 or 10 characters
 * long, insertions stop once the field holds more than nine characters, and a hyphen is added when
 * a single character is typed at position 3 or 4, giving a form like 1234-5678.
 */
package br.com.bellalio.minhaoi.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class FilterPhoneNumber implements InputFilter {

	protected String TAG = "";

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		if (!"".equals(source)) {

			try {
				// Full-length input skips the digit check
				if (!(null != source && source.length() == 9
						|| source.length() == 10)) {
					Long.parseLong(source.toString());
				}
			} catch (NumberFormatException e) {
				// An empty replacement drops the whole inserted text, so a pasted "12a" adds
				// nothing.
				return "";
			}

		}

		if (dest.length() > 9) {
			return "";
		}

		// Insert the separator after the fourth digit
		if (start == 0 && end == 1 && dstart == 3 && dend == 3) {
			return source + "-";
		}

		if (start == 0 && end == 1 && dstart == 4 && dend == 4) {
			return "-" + source;
		}

		return null;
	}

}
