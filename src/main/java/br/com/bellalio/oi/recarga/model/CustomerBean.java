/*
 * Holds what is known about one customer, parsed from the main customer JSON object. That covers
 * identity, plan and status strings, money values, and nested lists of cards, receivers, recharge
 * history and rules. Each nested object goes to its own bean's JSON constructor only when its key
 * is present and not null, so absent parts stay null. getJson writes back only the @Expose fields,
 * msisdn and cpf, and this is also the form the card edit body embeds.
 */
package br.com.bellalio.oi.recarga.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerBean implements Serializable {

    private static final long serialVersionUID = -6735783196910886693L;

    public static final String PLAN_TYPE_POSPAID = "POSPAID";
    public static final String PLAN_TYPE_PREPAID = "PREPAID";

    public static final String USER_STATUS_ACTIVE = "ACTIVE";
    public static final String USER_STATUS_INACTIVE = "INACTIVE";
    public static final String USER_STATUS_BLOCKED = "BLOCKED";
    public static final String USER_STATUS_NOT_REGISTERED = "NOT_REGISTERED";

    @Expose
    public String msisdn;
    public String planType;
    public String status;
    public String currency;
    /**
     * Exposed and written under the key cpf, the same key the JSON constructor reads it from.
     */
    @Expose
    @SerializedName("cpf")
    public String CPF;
    @SerializedName("birthdate")
    public String birthDate;
    public String balanceExpirationDate;
    public ValueBean balance;
    public ValueBean minTransactionValue;
    public ValueBean maxTransactionValue;
    public ValueBean monthlyLimitValue;
    public ValueBean availableBalanceForRecharge;
    public ValueBean rechargesMadeInTheMonthValue;
    public RechargeInfoBean rechargeInfo;
    public CreditCardListBean creditCardList;
    public ReceiverListBean receiverList;
    public RechargeHistoryListBean rechargeHistoryList;
    public RechargeRulesBean rechargeRules;
    public boolean otherValuesRecharge;

    public CustomerBean() {
    }

    /**
     * Creates a customer bean with only the msisdn set.
     */
    public CustomerBean(String msisdn){
        this.msisdn = msisdn;
    }

    /**
     * msisdn and status are read with getString, so they are required and throw JSONException when
     * absent. The other strings fall back to an empty string, and a null object leaves every field
     * unset.
     */
    public CustomerBean(JSONObject mainJOBJ) throws JSONException {
        if (mainJOBJ != null) {
            //Trata a estrutura padrao do customer
            this.msisdn = mainJOBJ.getString("msisdn");
            this.planType = mainJOBJ.optString("planType");
            this.status = mainJOBJ.getString("status");
            this.currency = mainJOBJ.optString("currency");
            this.CPF = mainJOBJ.optString("cpf");
            this.birthDate = mainJOBJ.optString("birthDate");
            this.balanceExpirationDate = mainJOBJ
                    .optString("balanceExpirationDate");
            //Trata a existencia do balance
            if(!mainJOBJ.isNull("balance")){
                this.balance = new ValueBean(mainJOBJ
                        .getJSONObject("balance"));
            }
            //Trata os minTransactionValue e maxTransactionValue
            if (!mainJOBJ.isNull("minTransactionValue") && !mainJOBJ.isNull("maxTransactionValue")) {
                this.minTransactionValue = new ValueBean(mainJOBJ.getJSONObject("minTransactionValue"));
                this.maxTransactionValue = new ValueBean(mainJOBJ.getJSONObject("maxTransactionValue"));
            }
            //Trata os monthlyLimitValue, availableBalanceForRecharge e rechargesMadeInTheMonthValue
            if (!mainJOBJ.isNull("monthlyLimitValue") && !mainJOBJ.isNull("availableBalanceForRecharge") && !mainJOBJ.isNull("rechargesMadeInTheMonthValue")) {
                this.monthlyLimitValue = new ValueBean(mainJOBJ.getJSONObject("monthlyLimitValue"));
                this.availableBalanceForRecharge = new ValueBean(mainJOBJ.getJSONObject("availableBalanceForRecharge"));
                this.rechargesMadeInTheMonthValue = new ValueBean(mainJOBJ.getJSONObject("rechargesMadeInTheMonthValue"));
            }
            //Trata o rechargeInfo
            if (!mainJOBJ.isNull("rechargeInfo")) {
                this.rechargeInfo = new RechargeInfoBean(mainJOBJ.getJSONObject("rechargeInfo"));
            }
            //Trata o creditCardList
            if (!mainJOBJ.isNull("cardList")) {
                // The JSON key here is cardList. The keys prePaidList and rechargeHistory below
                // also differ from the field names they fill.
                this.creditCardList = new CreditCardListBean(mainJOBJ.getJSONObject("cardList"));
            }
            //Trata o receiverList
            if(!mainJOBJ.isNull("prePaidList")){
                this.receiverList = new ReceiverListBean(mainJOBJ.getJSONObject("prePaidList"));
            }
            //Trata rechargeHistoryList
            if(!mainJOBJ.isNull("rechargeHistory")){
                this.rechargeHistoryList = new RechargeHistoryListBean(mainJOBJ.getJSONObject("rechargeHistory"));
            }
            //Trata rechargeRules
            if(!mainJOBJ.isNull("rechargeRules")){
                // optJSONObject gives null when the value is not an object, and that null is
                // passed on to RechargeRulesBean.
                this.rechargeRules = new RechargeRulesBean(mainJOBJ.optJSONObject("rechargeRules"));
            }
            //Trata o otherValuesRecharge
            if (!mainJOBJ.isNull("otherValuesRecharge")) {
                // Stays false when the key is missing, null or not a boolean.
                this.otherValuesRecharge = mainJOBJ.optBoolean("otherValuesRecharge");
            }

        }
    }

    /**
     * Never returns null. A missing list is replaced by an empty one and stored, so later calls
     * see the same object.
     */
    public CreditCardListBean getCreditCardList() {
        if (this.creditCardList == null) {
            this.creditCardList = new CreditCardListBean(new ArrayList<>());
        }
        return this.creditCardList;
    }

    public String getJson() {
        final Type type = new TypeToken<CustomerBean>() {
        }.getType();
        // Only msisdn and cpf are written.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return gson.toJson(this, type);
    }

}
