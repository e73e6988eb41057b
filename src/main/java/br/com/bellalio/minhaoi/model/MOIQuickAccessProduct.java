package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/**
 * One product (line) of the quick access barcode answer: the id sent back to ask for its bills,
 * the number shown in the spinner, and whether it is a fiber product.
 */
public class MOIQuickAccessProduct implements Serializable {

    private String id;
    private String msisdn;
    private boolean fiber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public boolean getFiber() {
        return fiber;
    }

    public void setFiber(boolean fiber) {
        this.fiber = fiber;
    }
}
