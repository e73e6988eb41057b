/*
 * Models a saved credit card and builds the JSON bodies the card takes part in: recharge, add,
 * edit and validate. Each body comes from a different Gson setup or private helper class, so the
 * same card yields different field sets. A recharge gets the @Expose fields cardLabel, cvv and
 * endCardNumber. An add gets everything but cvv, and a validate gets the label and full number.
 * Equality and hashing rest only on cardLabel and endCardNumber, so two cards with the same label
 * and ending match whatever their other fields hold.
 */
package br.com.bellalio.oi.recarga.model;

import br.com.bellalio.oi.recarga.data.HomeBeanDataUtil;
import br.com.bellalio.oi.recarga.exception.HomeDataNotFoundException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardBean implements Serializable, Cloneable {

    private static final long serialVersionUID = 7609534516711629584L;

    @Expose
    public String cardLabel;
    @Expose
    public String cvv;
    @Expose
    public String endCardNumber;
    public String cardNumber;
    public String expirationdate;

    public CreditCardBean() {
    }

    /**
     * Creates a credit card bean with only the card label set.
     */
    public CreditCardBean(String cardLabel) {
        this.cardLabel = cardLabel;
    }

    public CreditCardBean(String cardLabel, String cvv, String endCardNumber) {
        this.cardLabel = cardLabel;
        this.cvv = cvv;
        this.endCardNumber = endCardNumber;
    }

    public CreditCardBean(String cardLabel, String cvv, String endCardNumber, String cardNumber, String expirationdate) {
        this.cardLabel = cardLabel;
        this.cvv = cvv;
        this.endCardNumber = endCardNumber;
        this.cardNumber = cardNumber;
        this.expirationdate = expirationdate;
    }

    /**
     * cardLabel is read with getString, so it must be present or a JSONException is thrown. The
     * other keys use optString and fall back to an empty string. A null object leaves every field
     * null.
     */
    public CreditCardBean(JSONObject creditCard) throws JSONException {
        if (creditCard != null) {
            this.cardLabel = creditCard.getString("cardLabel");
            this.cvv = creditCard.optString("cvv");
            this.endCardNumber = creditCard.optString("endCardNumber");
            this.cardNumber = creditCard.optString("cardNumber");
            this.expirationdate = creditCard.optString("expirationdate");
        }
    }

    /**
     * Works from cardNumber, not the endCardNumber field. A number longer than five characters
     * gives its last four, so 1234567890 gives 7890. A null number, or one of five characters or
     * fewer, gives an empty string.
     */
    public String getEndCardNumber() {
        return this.cardNumber != null && this.cardNumber.length() > 5
                ? this.cardNumber.substring(this.cardNumber.length() - 4, this.cardNumber.length()) : "";
    }

    /**
     * Only the exposed fields cardLabel, cvv and endCardNumber are written.
     */
    public String getJsonToPerformeRecharge() {
        Type type = new TypeToken<CreditCardBean>() {
        }.getType();
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return gson.toJson(this, type);
    }

    public String getJsonToAddCreditCard() {
        // cvv is not passed, so the add body carries only the label, ending, full number and
        // expiry.
        CreditCardToAddBean creditCard = new CreditCardToAddBean(this.cardLabel, this.endCardNumber, this.cardNumber, this.expirationdate);
        return creditCard.getJson();
    }

    /**
     * Throws HomeDataNotFoundException when reading the stored customer fails inside the helper's
     * constructor.
     */
    public String getJsonToEditCreditCard(CreditCardBean oldCreditCard) throws HomeDataNotFoundException {
        CreditCardToEditBean editCard = new CreditCardToEditBean(this, oldCreditCard);
        return editCard.getJson();
    }

    public String getJsonToValidateCreditCard() {
        CreditCardToValidateBean card = new CreditCardToValidateBean(this.cardLabel, this.cardNumber);
        return card.getJson();
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o == this) {
            result = true;
        } else if (o == null || o.getClass() != this.getClass()) {
            result = false;
        } else {
            CreditCardBean guest = (CreditCardBean) o;
            // A null field equals a null field, so two cards with both fields null are equal.
            result = (this.cardLabel == guest.cardLabel || (this.cardLabel != null && this.cardLabel.equals(guest.cardLabel))) &&
                    (this.endCardNumber == guest.endCardNumber || (this.endCardNumber != null && this.endCardNumber.equals(guest.endCardNumber)));
        }
        return result;
    }

    @Override
    public int hashCode() {
        int hash = 31;
        // Combines the same two fields as equals, so equal cards always get equal hashes. With
        // both fields null the result is 31 times 31, which is 961.
        return (hash + (this.cardLabel == null ? 0 : this.cardLabel.hashCode())) * 31 +
                (this.endCardNumber == null ? 0 : this.endCardNumber.hashCode());
    }

    @Override
    protected CreditCardBean clone() {
        // Builds a new bean from the five fields instead of calling super.clone. The copy is a
        // separate object that shares the same strings.
        return new CreditCardBean(this.cardLabel, this.cvv, this.endCardNumber, this.cardNumber, this.expirationdate);
    }

    @Override
    public String toString() {
        return "cardLabel: " + this.cardLabel + "\n" +
                "cvv: " + this.cvv + "\n" +
                "endCardNumber: " + this.endCardNumber + "\n" +
                "cardNumber: " + this.cardNumber + "\n" +
                "expirationdate: " + this.expirationdate;
    }

    private class CreditCardToValidateBean {

        private String cardLabel;
        private String cardNumber;

        public CreditCardToValidateBean(String cardLabel, String cardNumber) {
            this.cardLabel = cardLabel;
            this.cardNumber = cardNumber;
        }

        /**
         * Uses default Gson, so the validation body holds the label and full number, and null
         * fields are left out.
         */
        public String getJson() {
            Type type = new TypeToken<CreditCardToValidateBean>() {
            }.getType();
            Gson gson = new GsonBuilder().create();
            return gson.toJson(this, type);
        }

    }

    private class CreditCardToAddBean {

        private String cardLabel;
        private String endCardNumber;
        private String cardNumber;
        private String expirationdate;

        public CreditCardToAddBean(String cardLabel, String endCardNumber, String cardNumber, String expirationdate) {
            super();
            this.cardLabel = cardLabel;
            this.endCardNumber = endCardNumber;
            this.cardNumber = cardNumber;
            this.expirationdate = expirationdate;
        }

        public String getJson() {
            Type type = new TypeToken<CreditCardToAddBean>() {
            }.getType();
            Gson gson = new GsonBuilder().create();
            return gson.toJson(this, type);
        }

    }

    private class CreditCardToEditBean {

        /**
         * This field is not exposed, so the filtered pass skips it and getJson adds it back in
         * full afterwards.
         */
        private CreditCardBean card;

        @Expose
        private CreditCardBean oldCard;
        @Expose
        private CustomerBean customer;

        public CreditCardToEditBean(CreditCardBean card, CreditCardBean oldCard) throws HomeDataNotFoundException {
            this.card = card;
            this.oldCard = oldCard;
            // The customer goes through the filtered Gson, so only its exposed fields, msisdn and
            // cpf, end up in the body. It stays null when no customer is returned.
            CustomerBean customerBean = HomeBeanDataUtil.getCustomerBean();
            if (customerBean != null) {
                this.customer = customerBean;
            }
        }

        public String getJson() {
            Type typeOriginal = new TypeToken<CreditCardToEditBean>() {
            }.getType();
            Gson gsonExcludeFields = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            Gson gsonOriginal = new GsonBuilder().create();

            // The new card is serialized with every field. oldCard, inside the filtered tree,
            // keeps only its exposed fields. The add call then places the full card under the key
            // card in the same object.
            JsonElement newCardAux = gsonOriginal.toJsonTree(this.card);
            JsonElement element = gsonExcludeFields.toJsonTree(this, typeOriginal);
            element.getAsJsonObject().add("card", newCardAux);

            return gsonOriginal.toJson(element);
        }

    }

}
