package br.com.bellalio.recarga.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Toggles the soft keyboard, so the outcome depends on whether it is currently shown.
     */
    public static void openKeyboard(Context context) {
        InputMethodManager mgr = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Hides the soft keyboard from the activity's window; other contexts fall back to the
     * same toggle as openKeyboard, so there the result depends on the current keyboard state.
     */
    public static void closeKeyboard(Context context) {
        InputMethodManager mgr = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (context instanceof Activity) {
            mgr.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
            return;
        }
        mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
