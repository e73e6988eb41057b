/*
 * Holds one promotion's title, text and url, read from a JSON object.
 */
package br.com.bellalio.oi.recarga.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionBean implements Serializable {

    private static final long serialVersionUID = -2809797461116399079L;

    public String title;
    public String text;
    public String url;

    /**
     * All three keys are required, and getString throws JSONException when any is missing. A null
     * object leaves them null.
     */
    public PromotionBean(JSONObject promotionJson) throws JSONException {
        if (promotionJson != null) {
            this.title = promotionJson.getString("title");
            this.text = promotionJson.getString("text");
            this.url = promotionJson.getString("url");
        }
    }

}
