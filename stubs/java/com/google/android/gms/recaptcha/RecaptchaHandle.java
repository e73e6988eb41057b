/*
 * Stand-in for Play services' reCAPTCHA handle (see Recaptcha.java).
 */
package com.google.android.gms.recaptcha;

public class RecaptchaHandle {

    private final String siteKey;

    public RecaptchaHandle(String siteKey) {
        this.siteKey = siteKey;
    }

    public String getSiteKey() {
        return siteKey;
    }
}
