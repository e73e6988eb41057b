package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/**
 * Body of the URA register request: the e-mail and the Base64 encoded password.
 */
public class MOIUraRegisterRequest implements Serializable {

    private String email;
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
