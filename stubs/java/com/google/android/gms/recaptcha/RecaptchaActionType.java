/*
 * Stand-in for Play services' reCAPTCHA action type (see Recaptcha.java).
 */
package com.google.android.gms.recaptcha;

public class RecaptchaActionType {

    private final String name;

    public RecaptchaActionType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
