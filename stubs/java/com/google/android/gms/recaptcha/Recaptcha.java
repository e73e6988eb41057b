/*
 * Stand-in for Play services' reCAPTCHA client (com.google.android.gms:play-services-recaptcha),
 * which no registry reachable here serves. Plain stand-in: init gives a handle for the site key,
 * execute gives a token for the action; the app's servers (the stand-in server) take any token.
 */
package com.google.android.gms.recaptcha;

import android.app.Activity;
import android.content.Context;

public final class Recaptcha {

    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Activity activity) {
        return new RecaptchaClient();
    }

    public static RecaptchaClient getClient(Context context) {
        return new RecaptchaClient();
    }
}
