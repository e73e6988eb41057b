/*
 * Switches between the 10-digit and 11-digit phone masks as the user types. It builds one
 * MaskBuilder watcher per mask, both bound to the same field and listener. Each onTextChanged goes
 * to the eleven-digit watcher when the text holds more than 10 digits, and to the ten-digit
 * watcher otherwise.
 */
package br.com.bellalio.recarga.util;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Phone number mask: "(##) ####-####" for 10 digits and "(##) #####-####" for 11.
 */
public class PhoneMaskBuilder {

    public static final String MASK_10 = "(##) ####-####";
    public static final String MASK_11 = "(##) #####-####";

    public static String unmask(String text) {
        return MaskBuilder.unmask(text);
    }

    public static TextWatcher build(EditText editText) {
        return build(editText, null);
    }

    public static TextWatcher build(final EditText editText, final TextWatcher listener) {
        final TextWatcher ten = MaskBuilder.build(MASK_10, editText, listener);
        final TextWatcher eleven = MaskBuilder.build(MASK_11, editText, listener);
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged and afterTextChanged go only to the ten-digit watcher, so the
                // listener receives each of them once rather than twice.
                ten.beforeTextChanged(s, start, count, after);
            }

            // Example: typing "(21) 9876-54321" gives 11 digits, which go to the eleven-digit
            // watcher and are rewritten as "(21) 98765-4321". Deleting one digit leaves 10, and
            // MASK_10 applies again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                (unmask(s.toString()).length() > 10 ? eleven : ten).onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                ten.afterTextChanged(s);
            }
        };
    }
}
