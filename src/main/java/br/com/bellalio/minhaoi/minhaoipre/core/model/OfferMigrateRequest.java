/*
 * Write-only body naming the target offer by benefit id and program id, and an id left unset stays
 * 0.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.model;

import br.com.bellalio.minhaoi.minhaoipre.core.model.base.BaseObject;

public class OfferMigrateRequest extends BaseObject {
    private int benefitId;
    private int programId;

    public void setBenefitId(int benefitId) {
        this.benefitId = benefitId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }
}
