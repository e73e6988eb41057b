package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class HomePreRequestToken implements Serializable {
    public String jwt;
    public String msisdn;

    /**
     * Arguments come as msisdn then jwt.
     */
    public HomePreRequestToken(String msisdn2, String jwt2) {
        this.msisdn = msisdn2;
        this.jwt = jwt2;
    }
}
