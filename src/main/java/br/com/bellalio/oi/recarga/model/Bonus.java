/*
 * Holds one bonus as four strings. They are filled either directly or from a JSON object, and Gson
 * turns the bonus back into JSON.
 */
package br.com.bellalio.oi.recarga.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class Bonus implements Serializable {

    private static final long serialVersionUID = -5237959348917085402L;

    public String name;
    public String amount;
    public String level;
    public String expiration;

    public Bonus(String name, String amount, String level, String expiration) {
        this.name = name;
        this.amount = amount;
        this.level = level;
        this.expiration = expiration;
    }

    /**
     * Each key is read with optString, so a missing key gives an empty string rather than an
     * error. A null object leaves all four fields null.
     */
    public Bonus(JSONObject bonusJson) throws JSONException {
        if (bonusJson != null) {
            this.name = bonusJson.optString("name");
            this.amount = bonusJson.optString("amount");
            this.level = bonusJson.optString("level");
            this.expiration = bonusJson.optString("expiration");
        }
    }

    public String getJson() {
        final Type type = new TypeToken<Bonus>() {
        }.getType();
        Gson gson = new Gson();
        // Plain Gson writes all four fields under their own names and leaves out any field that is
        // null.
        return gson.toJson(this, type);
    }

}
