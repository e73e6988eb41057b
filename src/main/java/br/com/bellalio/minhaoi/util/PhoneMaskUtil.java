/*
 * Formats a phone number while it is typed into an EditText, using "(##) ####-####" up to ten
 * digits and "(##) #####-####" from eleven. build wraps an optional caller TextWatcher and
 * forwards every event to it. Masking happens in onTextChanged: the text is stripped to digits and
 * the field is rewritten. Writing the field fires the watcher again, so an isUpdating flag reduces
 * that nested call to bookkeeping.
 */
package br.com.bellalio.minhaoi.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Utilitario para aplicaçao da mascara no telefone
 */
public abstract class PhoneMaskUtil {

    private static final String mask10 = "(##) ####-####";
    private static final String mask11 = "(##) #####-####";

    /**
     * Keeps only digits, e.g. "(21) 9876-5432" becomes "2198765432"; null or empty input gives "".
     */
    public static String unmask(final String s) {
        if(s != null && !TextUtils.isEmpty(s))
            return s.replaceAll("[^0-9]*", "");
        return "";
    }

    public static TextWatcher build(final EditText ediTel) {
        return build(ediTel, null);
    }

    public static TextWatcher build(final EditText ediTel, final TextWatcher tw) {
        return new PhoneTextWatcher(ediTel, tw);
    }

    /**
     * Picks mask11 only above 11 digits; mask then handles the exactly-11 case.
     */
    private static String getDefaultMask(String number) {
        return (number.length() > 11) ? mask11 : mask10;
    }

    private static class PhoneTextWatcher implements TextWatcher{

        private EditText editText;
        private TextWatcher watcher;
        /**
         * Digits of the last text this watcher wrote, compared with the new digits to tell typing
         * from deleting. It starts empty, so the first key counts as growth.
         */
        private String old = "";
        /**
         * Set just before setText, so the nested onTextChanged that setText causes records old and
         * returns instead of masking again.
         */
        private boolean isUpdating;

        PhoneTextWatcher(EditText editText, TextWatcher watcher){
            this.editText = editText;
            this.watcher = watcher;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (watcher != null) watcher.beforeTextChanged(charSequence, i, i1, i2);
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The wrapped watcher also receives the events that setText inside mask triggers.
            mask(charSequence);
            if (watcher != null) watcher.onTextChanged(charSequence, i, i1, i2);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (watcher != null) watcher.afterTextChanged(editable);
        }

        void mask(CharSequence s) {
            String phone = PhoneMaskUtil.unmask(s.toString());
            String mask = PhoneMaskUtil.getDefaultMask(phone);

            // Exactly 11 digits switch to mask11, which getDefaultMask alone would not pick, so 0
            // to 10 digits use mask10 and 11 or more use mask11.
            switch (phone.length()) {
                case 11:
                    mask = mask11;
                    break;

                case 10:
                    mask = mask10;
                    break;
            }

            // Reached in the nested call caused by setText below; old becomes the digits of the
            // text just written.
            if (isUpdating) {
                old = phone;
                isUpdating = false;
                return;
            }

            int i = 0;
            String str = "";

            // While digits grow, mask literals are always written. While they shrink or keep their
            // count, literals are written only until the digits run out, which drops a trailing
            // separator. For example, "2198" after "219" gives "(21) 98".
            for (int m = 0; m < mask.toCharArray().length; m++) {
                char mch = mask.toCharArray()[m];
                if ((mch != '#' && phone.length() > old.length()) || (mch != '#' && phone.length() <= old.length() && phone.length() != i)) {
                    str += mch;
                    continue;
                }

                // Reading past the last digit throws, which ends the output once the digits run
                // out. For example, typing "219" with mask10 stops after "(21) 9".
                try {
                    str += phone.charAt(i);
                    i++;
                } catch (Exception e) {
                    break;
                }
            }

            isUpdating = true;
            editText.setText(str);
            // The cursor is moved to the end after every rewrite.
            editText.setSelection(str.length());
        }

    }

}
