package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class HomePreValidateToken implements Serializable {
    public String jwt;
    public String msisdn;
    public String positivationType;
    public String token;

    /**
     * Leaves msisdn null; the remaining arguments keep the same order as in the four-argument
     * constructor.
     */
    public HomePreValidateToken(String jwt2, String positivationType2, String token2) {
        this(null, jwt2, positivationType2, token2);
    }

    public HomePreValidateToken(String msisdn2, String jwt2, String positivationType2, String token2) {
        this.msisdn = msisdn2;
        this.jwt = jwt2;
        this.positivationType = positivationType2;
        this.token = token2;
    }
}
