/*
 * Carries registration data: a waiting time, a terms URL, the password rules to apply and an email
 * address.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MOIUraRegister implements Serializable {

    /**
     * Integer rather than int, so it stays null when no value was set.
     */
    private Integer waitingTime;
    private String termsUrl;
    private ArrayList<MOIPasswordRule> passwordRules;

    private String email;

    public ArrayList<MOIPasswordRule> getPasswordRules() {
        return passwordRules;
    }

    public void setPasswordRules(ArrayList<MOIPasswordRule> passwordRules) {
        this.passwordRules = passwordRules;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public Integer getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(Integer waitingTime) {
        this.waitingTime = waitingTime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }
}
