/*
 * Read-only details of the line's current offer: name, subscription date, description, anniversary
 * and bank slip status as strings, plus benefit and program ids.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.model;

import br.com.bellalio.minhaoi.minhaoipre.core.model.base.BaseObject;

/**
 * The prepaid line's current offer, as the home sends it.
 */
public class MOPOfferInfo extends BaseObject {
    private String name;
    private String subscriptionDate;
    private String description;
    private String anniversary;
    private String bankSlipStatus;
    /**
     * Both ids are primitives that read as 0 when missing. OfferMigrateRequest and
     * MOPControlSubscribeRequest carry the same pair of fields.
     */
    private int benefitId;
    private int programId;

    public String getName() {
        return name;
    }

    public String getSubscriptionDate() {
        return subscriptionDate;
    }

    public String getDescription() {
        return description;
    }

    public String getAnniversary() {
        return anniversary;
    }

    public String getBankSlipStatus() {
        return bankSlipStatus;
    }

    public int getBenefitId() {
        return benefitId;
    }

    public int getProgramId() {
        return programId;
    }
}
