/*
 * Holds the customer's saved cards and the maximum number allowed. It is built either from a list
 * or from the cardList JSON object, whose cards array becomes one CreditCardBean per element.
 */
package br.com.bellalio.oi.recarga.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardListBean implements Serializable {

    private static final long serialVersionUID = 6877212162260720039L;

    private List<CreditCardBean> creditCardList;

    public int maxSize;

    /**
     * Stores the given list as is, and maxSize stays 0.
     */
    public CreditCardListBean(List<CreditCardBean> creditCardList) {
        this.creditCardList = creditCardList;
    }

    public CreditCardListBean(JSONObject cardListJson) throws JSONException {
        if (cardListJson != null) {
            // maxSize is required: getInt throws JSONException if the key is missing or not a
            // number.
            this.maxSize = cardListJson.getInt("maxSize");
            if (!cardListJson.isNull("cards")) {
                JSONArray cardsJARR = cardListJson.optJSONArray("cards");
                // optJSONArray gives null when cards is not an array, which leaves the list null
                // as if the key were missing.
                if (cardsJARR != null) {
                    this.creditCardList = new ArrayList<>();
                    for (int i = 0; i < cardsJARR.length(); i++) {
                        this.creditCardList.add(new CreditCardBean(cardsJARR
                                .getJSONObject(i)));
                    }
                }
            }
        }
    }

    public List<CreditCardBean> getCreditCardList() {
        // The list is created lazily, so callers never get null. The returned list is the stored
        // one, so adding to it changes this bean.
        if (this.creditCardList == null) {
            this.creditCardList = new ArrayList<CreditCardBean>();
        }
        return this.creditCardList;
    }

}
