package br.com.bellalio.minhaoi.minhaoipre.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a listener when the soft keyboard shows or hides, judged by how much of the window's
 * content the keyboard covers.
 */
public class MOPKeyboardUtil {

    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible);
    }

    public static void setKeyboardVisibilityListener(Activity activity, final KeyboardVisibilityListener listener) {
        final View root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean visible;

            @Override
            public void onGlobalLayout() {
                Rect visibleFrame = new Rect();
                root.getWindowVisibleDisplayFrame(visibleFrame);
                int screenHeight = root.getRootView().getHeight();
                // The keyboard is taken as shown when it covers more than 15% of the screen.
                boolean nowVisible = screenHeight - visibleFrame.bottom > screenHeight * 0.15;
                if (nowVisible != visible) {
                    visible = nowVisible;
                    listener.onKeyboardVisibilityChanged(nowVisible);
                }
            }
        });
    }
}
