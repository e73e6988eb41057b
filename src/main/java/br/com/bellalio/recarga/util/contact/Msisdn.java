/*
 * Holds a DDD and a number as two separate strings.
 */
package br.com.bellalio.recarga.util.contact;

public class Msisdn {

    private String ddd;

    private String msisdn;

    public Msisdn() {
        // Does nothing
    }

    public Msisdn(String ddd, String msisdn) {
        this.ddd = ddd;
        this.msisdn = msisdn;
    }

    public String getDdd() {
        return ddd;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getMsisdnWithDdd() {
        // Joins the two with no separator, e.g. "21" and "999990000" give "21999990000". A null
        // field appears as the text "null".
        return getDdd() + getMsisdn();
    }
}
