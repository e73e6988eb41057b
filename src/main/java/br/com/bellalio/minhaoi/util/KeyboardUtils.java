package br.com.bellalio.minhaoi.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard helpers of the app's screens.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** Hides the soft keyboard shown for the window that holds the view. */
    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
