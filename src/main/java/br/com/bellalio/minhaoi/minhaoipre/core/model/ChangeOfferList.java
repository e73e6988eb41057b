/*
 * Groups a line's msisdn with two lists of MOPOffer and a ControlBenefit value. The accessors
 * store and return the same references without copying, so changing a returned list changes this
 * object.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.model;

import br.com.bellalio.minhaoi.minhaoipre.core.model.base.BaseObject;
import br.com.bellalio.minhaoi.model.MOPOffer;

import java.util.ArrayList;

public class ChangeOfferList extends BaseObject {

    String msisdn;

    /**
     * Both lists are null until set; nothing here replaces null with an empty list.
     */
    ArrayList<MOPOffer> offers;
    ArrayList<MOPOffer> otherOffers;

    ControlBenefit controlBenefits;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public ArrayList<MOPOffer> getOffers() {
        return offers;
    }

    public void setOffers(ArrayList<MOPOffer> offers) {
        this.offers = offers;
    }

    public ArrayList<MOPOffer> getOtherOffers() {
        return otherOffers;
    }

    public void setOtherOffers(ArrayList<MOPOffer> otherOffers) {
        this.otherOffers = otherOffers;
    }

    public ControlBenefit getControlBenefits() {
        return controlBenefits;

    }

    public void setControlBenefits(ControlBenefit controlBenefits) {
        this.controlBenefits = controlBenefits;
    }

}
