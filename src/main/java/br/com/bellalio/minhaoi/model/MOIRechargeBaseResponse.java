/*
 * Carries one recharge server response: its type, the list of offered items or the checkout
 * object, and a transaction id. getRechargeStepFromType converts the response type into the step
 * of MOIRechargeFlowActivity that should handle it, with the three payment-related types sharing
 * one checkout step.
 */
package br.com.bellalio.minhaoi.model;

import br.com.bellalio.minhaoi.module.tv.recharge.payment.flow.MOIRechargeFlowActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class MOIRechargeBaseResponse implements Serializable {

    public static final String PATH_MOVIE_PACKAGES = "moviepackages";
    public static final String PATH_SPECIAL_CHANNELS = "specialchannels";
    public static final String PATH_CHECKOUT_REQUEST = "checkout";

    private ResponseType type;

    /**
     * Starts as an empty list, so getObjects is non-null unless setObjects is given null.
     */
    private ArrayList<MOIRechargeBaseObject> objects = new ArrayList<>();
    private MOIRechargeCheckoutObject checkoutObject;

    private int transactionId;

    public ResponseType getType() {
        return type;
    }

    public void setType(ResponseType type) {
        this.type = type;
    }

    public ArrayList<MOIRechargeBaseObject> getObjects() {
        return objects;
    }

    public void setObjects(ArrayList<MOIRechargeBaseObject> objects) {
        this.objects = objects;
    }

    public MOIRechargeCheckoutObject getCheckoutObject() {
        return checkoutObject;
    }

    public void setCheckoutObject(MOIRechargeCheckoutObject checkoutObject) {
        this.checkoutObject = checkoutObject;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * A null type throws NullPointerException at the switch; the default branch returns null and
     * is not reached by the current constants.
     */
    public MOIRechargeFlowActivity.RechargeStep getRechargeStepFromType(){

        MOIRechargeFlowActivity.RechargeStep ret;

        switch (type){
            case PACKAGE:
                ret = MOIRechargeFlowActivity.RechargeStep.VANILLA;
                break;
            case SPECIAL:
                ret = MOIRechargeFlowActivity.RechargeStep.SPECIAL;
                break;
            case MOVIE:
                ret = MOIRechargeFlowActivity.RechargeStep.MOVIES;
                break;
            // PAYMENT, CARD and BANKSLIP all lead to the same CHECKOUT step.
            case PAYMENT:
            case CARD:
            case BANKSLIP:
                ret = MOIRechargeFlowActivity.RechargeStep.CHECKOUT;
                break;
            default:
                ret = null;
                break;
        }

        return ret;
    }

    public enum ResponseType {
        PACKAGE, SPECIAL,
        MOVIE, PAYMENT,
        CARD, BANKSLIP;
    }

}
