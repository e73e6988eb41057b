/*
 * Serializable holder of an msisdn, a jwt, a positivation type and a token, filled by one of two
 * constructors.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class HomePreValidateToken implements Serializable {
    public String jwt;
    public String msisdn;
    public String positivationType;
    public String token;

    public HomePreValidateToken(String jwt, String positivationType, String token) {
        // Delegates with msisdn set to null.
        this(null, jwt, positivationType, token);
    }

    public HomePreValidateToken(String msisdn, String jwt, String positivationType, String token) {
        this.msisdn = msisdn;
        this.jwt = jwt;
        this.positivationType = positivationType;
        this.token = token;
    }
}
