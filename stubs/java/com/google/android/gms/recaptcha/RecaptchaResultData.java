/*
 * Stand-in for Play services' reCAPTCHA result (see Recaptcha.java).
 */
package com.google.android.gms.recaptcha;

public class RecaptchaResultData {

    private final String tokenResult;

    public RecaptchaResultData(String tokenResult) {
        this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
        return tokenResult;
    }
}
