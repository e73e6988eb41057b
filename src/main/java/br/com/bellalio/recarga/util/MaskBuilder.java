package br.com.bellalio.recarga.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Masks an input as the user types: each '#' of the mask takes one digit, other characters are
 * written as they are.
 */
public class MaskBuilder {

    /**
     * The digits of a masked text.
     */
    public static String unmask(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    public static String applyMask(String mask, String digits) {
        StringBuilder out = new StringBuilder();
        int d = 0;
        for (int i = 0; i < mask.length() && d < digits.length(); i++) {
            char c = mask.charAt(i);
            if (c == '#') {
                out.append(digits.charAt(d++));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * A watcher that keeps the mask on editText and passes each change on to listener (may be null).
     * The caller registers it on the field.
     */
    public static TextWatcher build(final String mask, final EditText editText, final TextWatcher listener) {
        return new TextWatcher() {
            private boolean updating;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) listener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (updating) return;
                String masked = applyMask(mask, unmask(s.toString()));
                if (!masked.equals(s.toString())) {
                    updating = true;
                    editText.setText(masked);
                    editText.setSelection(masked.length());
                    updating = false;
                }
                if (listener != null) listener.onTextChanged(editText.getText(), start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null && !updating) listener.afterTextChanged(s);
            }
        };
    }
}
