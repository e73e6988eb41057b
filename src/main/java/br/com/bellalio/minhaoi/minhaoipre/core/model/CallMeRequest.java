/*
 * Carries a call-me request: a number to call, benefit and program ids, an offer code and a
 * bank-slip migration flag, through plain getters and setters with no checks.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.model;

import br.com.bellalio.minhaoi.minhaoipre.core.model.base.BaseObject;

public class CallMeRequest extends BaseObject {

    String callTo;

    /**
     * Primitive ints, so both ids read 0 when never set, while callTo and offerCode stay null.
     */
    private int benefitId;

    private int programId;

    private String offerCode;

    private boolean bankSlipMigration;

    public String getCallTo() {
        return callTo;
    }

    public void setCallTo(String callTo) {
        this.callTo = callTo;
    }

    public int getBenefitId() {
        return benefitId;
    }

    public void setBenefitId(int benefitId) {
        this.benefitId = benefitId;
    }

    public int getProgramId() {
        return programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public boolean isBankSlipMigration() {
        return bankSlipMigration;
    }

    public void setBankSlipMigration(boolean bankSlipMigration) {
        this.bankSlipMigration = bankSlipMigration;
    }
}
