package br.com.bellalio.minhaoi.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import br.com.bellalio.minhaoi.MainApplication;

/**
 * Tells whether this is a development build: the installed app is debuggable. Dev builds show the
 * server switch and the developer-only screens.
 */
public class DevWrapper {

    public static boolean isDevMode() {
        Application application = MainApplication.getInstance();
        if (application == null) {
            return false;
        }
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
