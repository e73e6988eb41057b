/*
 * Write-only body for a Controle subscription. Each field is set through its own setter: the offer
 * code, whether the line has balance, the CPF, and the benefit and program ids.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.model;

import br.com.bellalio.minhaoi.minhaoipre.core.model.base.BaseObject;

public class MOPControlSubscribeRequest extends BaseObject {
    private String offerCode;
    private boolean hasBalance;
    private String cpf;
    /**
     * Primitive ints default to 0, so an id that is never set stays 0 rather than absent.
     */
    private int benefitId;
    private int programId;

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public void setHasBalance(boolean hasBalance) {
        this.hasBalance = hasBalance;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setBenefitId(int benefitId) {
        this.benefitId = benefitId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }
}
