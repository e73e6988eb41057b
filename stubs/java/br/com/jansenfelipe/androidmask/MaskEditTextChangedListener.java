/*
 * Stand-in for br.com.jansenfelipe:androidmask (MaskEditTextChangedListener), which the registry
 * here does not serve. A TextWatcher that rewrites the EditText's digits into the mask, where each
 * '#' takes one digit and other characters are inserted as typed ("###.###.###-##" for a CPF).
 */
package br.com.jansenfelipe.androidmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaskEditTextChangedListener implements TextWatcher {

    private final String mMask;
    private final EditText mEditText;
    private boolean mUpdating;

    public MaskEditTextChangedListener(String mask, EditText editText) {
        mMask = mask;
        mEditText = editText;
    }

    public static String unmask(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mUpdating) {
            return;
        }
        String digits = unmask(s.toString());
        StringBuilder masked = new StringBuilder();
        int i = 0;
        for (char m : mMask.toCharArray()) {
            if (i >= digits.length()) {
                break;
            }
            masked.append(m == '#' ? digits.charAt(i++) : m);
        }
        mUpdating = true;
        mEditText.setText(masked.toString());
        mEditText.setSelection(masked.length());
        mUpdating = false;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
