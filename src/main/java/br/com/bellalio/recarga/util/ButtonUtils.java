/*
 * Enables or disables a button and switches its background between a solid selector and a
 * transparent selector to match the state.
 */
package br.com.bellalio.recarga.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.widget.Button;

import br.com.bellalio.recarga.R;

public class ButtonUtils {

    public ButtonUtils() {
        throw new UnsupportedOperationException();
    }

    public static void setConfirmButtonEnabled(Context context, Button button, boolean enable) {
        button.setEnabled(enable);
        Drawable drawable;
        if(enable) {
            drawable = ContextCompat.getDrawable(context, R.drawable.selector_button_simple);
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.selector_button_simple_transparent);
        }
        // setBackgroundDrawable replaces the whole background, so any earlier background is lost.
        button.setBackgroundDrawable(drawable);
    }

}
