/*
 * Opens screens with the activity stack cleared above them: either an internal product screen, or
 * the home screen carrying a deep link.
 */
package br.com.bellalio.minhaoi.util;

import android.content.Context;
import android.os.Bundle;

import br.com.bellalio.minhaoi.module.home.MOIHomeActivity;
import br.com.bellalio.minhaoi.module.internal.MOIInternalActivity;

public class MOIBackToLegacyUtils {

    public static void callProductScreen(Context context, String title, String target) {

        // The same title is passed for both of the first two text arguments.
        MOIInternalActivity.startClearTop(context, title, title, target);
    }

    public static void callMinhaOiHomeDeeplink(Context context, String deeplink) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("reloadScreen", true);
        bundle.putBoolean("fromDeepLink", true);
        bundle.putString("deepLinkTarget", deeplink);
        MOIHomeActivity.startClearTop(context, bundle);
    }

}
