/*
 * Holds one number a recharge can be sent to, plus whether it is the default. It is read from and
 * written to JSON under matching keys.
 */
package br.com.bellalio.oi.recarga.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiverBean implements Serializable {

    private static final long serialVersionUID = -4807993335463518273L;

    /**
     * Written as default and value, the same keys the JSON constructor reads, so getJson output
     * can be parsed back into a ReceiverBean.
     */
    @SerializedName("default")
    public boolean isDefault = false;

    @SerializedName("value")
    public String msisdn;

    public ReceiverBean(String msisdn) {
        this.msisdn = msisdn;
    }

    public ReceiverBean(JSONObject receiverJson) throws JSONException {
        if (receiverJson != null) {
            // value is required and throws JSONException when missing. default falls back to
            // false.
            this.msisdn = receiverJson.getString("value");
            this.isDefault = receiverJson.optBoolean("default");
        }
    }

    public String getJson() {
        final Type type = new TypeToken<ReceiverBean>() {
        }.getType();
        Gson gson = new Gson();
        return gson.toJson(this, type);
    }

}
