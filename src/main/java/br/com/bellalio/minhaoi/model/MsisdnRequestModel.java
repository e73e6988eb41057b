package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/**
 * Request body that names one line: {"msisdn": "..."}.
 */
public class MsisdnRequestModel implements Serializable {

    private String msisdn;

    public MsisdnRequestModel(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getMsisdn() {
        return msisdn;
    }
}
