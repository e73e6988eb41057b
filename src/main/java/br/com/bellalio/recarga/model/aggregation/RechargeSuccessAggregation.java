/*
 * Answer to a recharge that carries a message for the user and the HomeAggregation as it stands
 * afterwards, so one response gives both the text and fresh home data.
 */
package br.com.bellalio.recarga.model.aggregation;

import br.com.bellalio.recarga.model.base.BaseModel;

/**
 * Answer of a recharge: a message and the refreshed home.
 */
public class RechargeSuccessAggregation extends BaseModel {

    private String message;
    private HomeAggregation home;


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public HomeAggregation getHome() {
        return home;
    }

    public void setHome(HomeAggregation home) {
        this.home = home;
    }

}
