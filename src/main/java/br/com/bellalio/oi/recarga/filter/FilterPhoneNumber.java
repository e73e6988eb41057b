/*
 * Android InputFilter for phone numbers written as dddd-dddd: it drops non-digit keystrokes and
 * puts a dash after the fourth digit.
 */
package br.com.bellalio.oi.recarga.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class FilterPhoneNumber implements InputFilter {

	protected String TAG = "";

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		String s = "";

		// An empty source, as on a deletion, skips the digit check and is then accepted through
		// the null branch.
		if (!"".equals(source)) {

			try {

				// a whole 9 or 10 digit number (e.g. pasted) skips the digit check
				if ((source == null || source.length() != 9)
						&& source.length() != 10) {
					Long.parseLong(source.toString());
				}

			} catch (NumberFormatException e) {
				return s;
			}
		}

		int maxLenght = 9;

		// Input stops once ten characters are present. A digit at 3 gets a trailing dash (4 typed
		// into 123 gives 1234-), and a digit at 4 gets a leading one.
		if (dest.length() > maxLenght)
			return s;
		else if (start == 0 && end == 1 && dstart == 3 && dend == 3) {
			s = source + "-";
		} else if (start == 0 && end == 1 && dstart == 4 && dend == 4) {
			s = "-" + source;
		} else {
			s = null;
		}

		return s;
	}

}
