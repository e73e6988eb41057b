/*
 * Holds the customer's prepaid receivers and their maximum count, parsed from the prePaidList
 * object, and picks out the default receiver's number.
 */
package br.com.bellalio.oi.recarga.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiverListBean implements Serializable {

    private static final long serialVersionUID = 1753488915414831449L;

    public Integer maxSize;

    public List<ReceiverBean> receiverList;

    public ReceiverListBean(JSONObject mainJsonObj) throws JSONException {
        if (mainJsonObj != null) {
            // optInt gives 0 when maxSize is missing, so a parsed bean always has a number here.
            // The list constructor leaves it null.
            this.maxSize = mainJsonObj.optInt("maxSize");
            if (!mainJsonObj.isNull("prePaids")) {
                JSONArray jsonArray = mainJsonObj.getJSONArray("prePaids");
                this.receiverList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    this.receiverList.add(new ReceiverBean(jsonArray.getJSONObject(i)));
                }
            }
        }
    }

    public ReceiverListBean(List<ReceiverBean> receiverList) {
        this.receiverList = receiverList;
    }

    /**
     * Scans in order and returns the first receiver flagged as default. With entries A (not
     * default) and B (default), it returns B's msisdn. No default, an empty list or a null list
     * all give an empty string.
     */
    public String getDefaultReceiver() {
        if (receiverList != null && receiverList.size() > 0) {
            for (int i = 0; i < receiverList.size(); i++) {
                if (receiverList.get(i).isDefault) {
                    return receiverList.get(i).msisdn;
                }
            }
        }
        return "";
    }

}
