package br.com.bellalio.recarga.model;

import br.com.bellalio.recarga.model.base.BaseModel;

/**
 * Recharge value offered by the server: the amount in reais, the validity in days and whether it can be chosen.
 */
public class RechargeValue extends BaseModel {

    private String value;
    private String validity;
    private boolean active;

    public RechargeValue() {
    }

    public RechargeValue(String value, String validity, boolean active) {
        this.value = value;
        this.validity = validity;
        this.active = active;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

}
