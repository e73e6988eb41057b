/*
 * Gathers the pieces of one home response: a Main value, offer info, two benefit lists, a bank
 * slip and four warning messages. Each field is null until set, and every getter returns the
 * stored object as is. The four warnings share the MOPControlMessage type, so only the field they
 * sit in tells them apart.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.model;

import br.com.bellalio.minhaoi.minhaoipre.core.model.base.BaseObject;

public class Home extends BaseObject {

    Main main;

    MOPOfferInfo offer;

    /**
     * Two separate lists of the same BenefitsList type; setting one leaves the other untouched.
     */
    BenefitsList benefits;
    BenefitsList otherBenefits;

    /**
     * Unlike the fields above, the rest are private and reachable only through their accessors.
     */
    private MOPControlBankSlip bankSlip;

    /**
     * closableWarning, warning, pendingWarning and unavailableWarning are independent slots; any
     * number of them may be set at once.
     */
    private MOPControlMessage closableWarning;

    private MOPControlMessage warning;

    private MOPControlMessage pendingWarning;

    private MOPControlMessage unavailableWarning;

    public Main getMain() {
        return main;
    }

    public void setMain(Main main) {
        this.main = main;
    }

    public MOPOfferInfo getOffer() {
        return offer;
    }

    public void setOffer(MOPOfferInfo offer) {
        this.offer = offer;
    }

    public BenefitsList getBenefits() {
        return benefits;
    }

    public void setBenefits(BenefitsList benefits) {
        this.benefits = benefits;
    }

    public BenefitsList getOtherBenefits() {
        return otherBenefits;
    }

    public void setOtherBenefits(BenefitsList otherBenefits) {
        this.otherBenefits = otherBenefits;
    }

    public MOPControlBankSlip getBankSlip() {
        return bankSlip;
    }

    public void setBankSlip(MOPControlBankSlip bankSlip) {
        this.bankSlip = bankSlip;
    }

    public MOPControlMessage getClosableWarning() {
        return closableWarning;
    }

    public void setClosableWarning(MOPControlMessage closableWarning) {
        this.closableWarning = closableWarning;
    }

    public MOPControlMessage getWarning() {
        return warning;
    }

    public void setWarning(MOPControlMessage warning) {
        this.warning = warning;
    }

    public MOPControlMessage getPendingWarning() {
        return pendingWarning;
    }

    public void setPendingWarning(MOPControlMessage pendingWarning) {
        this.pendingWarning = pendingWarning;
    }

    public MOPControlMessage getUnavailableWarning() {
        return unavailableWarning;
    }

    public void setUnavailableWarning(MOPControlMessage unavailableWarning) {
        this.unavailableWarning = unavailableWarning;
    }

}
