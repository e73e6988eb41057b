package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/**
 * Body of the URA register e-mail resend request.
 */
public class MOIUraRegisterResendEmailRequest implements Serializable {

    private String email;

    public MOIUraRegisterResendEmailRequest(String email) {
        this.email = email;
    }
}
