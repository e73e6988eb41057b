/*
 * Plain model that Gson fills from the customer JSON, with getters and setters and no logic of its
 * own. The JSON key "dependents" fills otherNumbers, and every other field is read from the JSON
 * key of the same name. The constructor starts all three lists empty so that code reading a new
 * Customer gets lists rather than null.
 */
package br.com.bellalio.recarga.model;

import br.com.bellalio.recarga.model.base.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Model/bean para o JSON de resposta
 * com os dados do cliente
 */
public class Customer extends BaseModel {

    //#Status
    public static final String STATUS_NEW = "NEW";
    /**
     * Possible values of the status field; the field itself is a free String and nothing in this
     * class checks it against these values.
     */
    public static final String STATUS_OK = "OK";

    //region #Model Fields

    @SerializedName("dependents")
    private ArrayList<String> otherNumbers;

    private String       msisdn;
    private String       status;
    private Balance balance;
    /**
     * The three amounts are primitive ints, so an amount missing from the JSON reads as 0 rather
     * than null.
     */
    private int        topupAvailableBalance;
    private int        monthLimit;
    private int        confirmedRecharge;
    private ArrayList<CreditCard>       creditCards;
    private ArrayList<ScheduledRecharge> scheduledRecharges;
    /**
     * Wrapper Booleans stay null when the JSON lacks them, and unboxing a null into a boolean
     * throws NullPointerException, so callers must check for null first.
     */
    private Boolean     couldCreateNewCreditCard;
    private Boolean     couldChangeCreditCard;

    //endregion

    public Customer() {
        // Gson uses this no-argument constructor, so lists absent from the JSON stay empty; an
        // explicit JSON null, or a setter called with null, still leaves the field null.
        this.otherNumbers = new ArrayList<>();
        this.creditCards = new ArrayList<>();
        this.scheduledRecharges = new ArrayList<>();
    }

    //region #Setters & Getters

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Balance getBalance() {
        return balance;
    }

    public void setBalance(Balance balance) {
        this.balance = balance;
    }

    public int getTopupAvailableBalance() {
        return topupAvailableBalance;
    }

    public void setTopupAvailableBalance(int topupAvailableBalance) {
        this.topupAvailableBalance = topupAvailableBalance;
    }

    public int getMonthLimit() {
        return monthLimit;
    }

    public void setMonthLimit(int monthLimit) {
        this.monthLimit = monthLimit;
    }

    public int getConfirmedRecharge() {
        return confirmedRecharge;
    }

    public void setConfirmedRecharge(int confirmedRecharge) {
        this.confirmedRecharge = confirmedRecharge;
    }

    public ArrayList<CreditCard> getCreditCards() {
        // Returns the stored list itself, not a copy, so adding to or removing from the result
        // changes this customer.
        return creditCards;
    }

    public void setCreditCards(ArrayList<CreditCard> creditCards) {
        // Stores the caller's list by reference; later changes the caller makes to that list show
        // up here.
        this.creditCards = creditCards;
    }

    public ArrayList<ScheduledRecharge> getScheduledRecharges() {
        return scheduledRecharges;
    }

    public void setScheduledRecharges(ArrayList<ScheduledRecharge> scheduledRecharges) {
        this.scheduledRecharges = scheduledRecharges;
    }

    public Boolean getCouldCreateNewCreditCard() {
        return couldCreateNewCreditCard;
    }

    public void setCouldCreateNewCreditCard(Boolean couldCreateNewCreditCard) {
        this.couldCreateNewCreditCard = couldCreateNewCreditCard;
    }

    public Boolean getCouldChangeCreditCard() {
        return couldChangeCreditCard;
    }

    public void setCouldChangeCreditCard(Boolean couldChangeCreditCard) {
        this.couldChangeCreditCard = couldChangeCreditCard;
    }

    public ArrayList<String> getOtherNumbers() {
        return otherNumbers;
    }

    public void setOtherNumbers(ArrayList<String> otherNumbers) {
        this.otherNumbers = otherNumbers;
    }

    //endregion


}
