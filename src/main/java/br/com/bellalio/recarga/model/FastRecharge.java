/*
 * Pairs a number with the RechargeValue used for it; HomeAggregation holds lists of these, and
 * FastRechargeCache reads and writes them.
 */
package br.com.bellalio.recarga.model;

import br.com.bellalio.recarga.model.base.BaseModel;

/**
 * A recharge done before, offered again in the fast list.
 */
public class FastRecharge extends BaseModel {

    private String msisdn;
    private RechargeValue rechargeValue;


    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public RechargeValue getRechargeValue() {
        return rechargeValue;
    }

    public void setRechargeValue(RechargeValue rechargeValue) {
        this.rechargeValue = rechargeValue;
    }

}
