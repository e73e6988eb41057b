/*
 * Holds a saved credit card as five mutable strings: an id, the brand name and image, the validity
 * date and the last four digits. Each stays null until its setter runs.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class MOICreditCardModel implements Serializable {

    private String cardID;
    private String brandName;
    /**
     * The brand image is kept as a plain string; this class does not load or resolve it.
     */
    private String brandImage;
    private String validDate;
    private String lastFourDigits;

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    /**
     * Accepts any string, so a length of four is not enforced here.
     */
    public void setLastFourDigits(String lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }
}
