/*
 * Wraps one recharge value string, and the spinner adapter shows getValue() as each row's text.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.model;

import br.com.bellalio.minhaoi.minhaoipre.core.model.base.BaseObject;

/**
 * One recharge value of the offer-change spinner.
 */
public class VoiceDataPlanRechargeValue extends BaseObject {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
