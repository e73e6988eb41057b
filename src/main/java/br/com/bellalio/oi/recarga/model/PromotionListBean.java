/*
 * Turns the promotions array of a JSON object into a list of PromotionBean, one per element, in
 * array order.
 */
package br.com.bellalio.oi.recarga.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromotionListBean implements Serializable {

    private static final long serialVersionUID = 4207014649709580896L;

    public List<PromotionBean> promotionList;

    public PromotionListBean(JSONObject bonusListJson) throws JSONException {
        if (bonusListJson != null) {
            // The promotions key is required, and a missing key or a non-object element throws
            // JSONException. A null argument leaves the list null.
            JSONArray bonusJAR = bonusListJson.getJSONArray("promotions");
            this.promotionList = new ArrayList<>();
            for (int i = 0, size = bonusJAR.length(); i < size; i++) {
                this.promotionList.add(new PromotionBean(bonusJAR.getJSONObject(i)));
            }
        }
    }

}
