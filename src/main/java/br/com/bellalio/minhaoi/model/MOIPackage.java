/*
 * Describes a package on offer: its name, expiration, campaign id and offer id as mutable strings,
 * plus a checked flag. The strings stay null until set.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class MOIPackage implements Serializable {

    private String name;
    private String expiration;
    /**
     * The campaign id and the offer id are separate values; setting one leaves the other
     * unchanged.
     */
    private String campaignId;
    private String offerId;
    /**
     * Starts false. It is not transient, so it is written along with the object when the object is
     * serialized.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
