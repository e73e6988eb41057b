/*
 * Static helpers that set or clear a window's enter and exit transitions. The setup methods
 * inflate a transition resource through the activity's TransitionInflater and hand it to the
 * window, while the remove methods set that transition to null. Those four methods first check the
 * running SDK level and do nothing below Lollipop.
 */
package br.com.bellalio.recarga.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.Window;

import br.com.bellalio.recarga.R;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class WindowAnimationUtils {

    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private WindowAnimationUtils() {
        throw new UnsupportedOperationException();
    }

    public static void setupExitTransition(Activity activity, Window window) {
        if (isSupportedSdkVersion()) {
            Transition transition = TransitionInflater.from(activity).inflateTransition(R.transition.fade);
            window.setExitTransition(transition);
        }
    }

    public static void removeExitTransition(Window window) {
        if (isSupportedSdkVersion()) {
            // Null leaves the window with no exit transition, dropping the one setupExitTransition
            // installed.
            window.setExitTransition(null);
        }
    }

    public static void setupEnterTransition(Activity activity, Window window) {
        if (isSupportedSdkVersion()) {
            Transition transition = TransitionInflater.from(activity).inflateTransition(R.transition.recharge_success_enter_transition);
            window.setEnterTransition(transition);
        }
    }

    public static void removeEnterTransition(Window window) {
        if (isSupportedSdkVersion()) {
            window.setEnterTransition(null);
        }
    }

    private static boolean isSupportedSdkVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Window.requestFeature must run before content is added to the window, so call this before
     * setContentView.
     */
    public static void setupFeatureContentTransitions(Window window) {
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
    }

}
