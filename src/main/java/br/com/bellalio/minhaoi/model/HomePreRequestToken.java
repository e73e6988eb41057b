/*
 * Serializable pair of an msisdn and a jwt, both set by the constructor and public afterwards.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class HomePreRequestToken implements Serializable {
    public String jwt;
    public String msisdn;

    public HomePreRequestToken(String msisdn, String jwt) {
        this.msisdn = msisdn;
        this.jwt = jwt;
    }
}
