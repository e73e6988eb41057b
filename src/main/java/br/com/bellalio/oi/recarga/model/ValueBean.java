/*
 * Describes one recharge value with its currency, default flag, level, expiration, expiry flag and
 * bonuses. It is built either from arguments or from a JSONObject and written back with Gson.
 */
package br.com.bellalio.oi.recarga.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValueBean implements Serializable{
	private static final long serialVersionUID = -7066003256636469022L;
	public double value;
	public String currency;
	public boolean defaultValue;
	public String level;
	public String expiration;
	public ArrayList<Bonus> bonusList;
	public boolean isExpired;
	
	public ValueBean(double value, String currency, boolean defaultValue) {
		this.value = value;
		this.currency = currency;
		this.defaultValue = defaultValue;
	}
	public ValueBean(double value, String currency, boolean defaultValue, String level, String expiration, 
    ArrayList<Bonus> bonusList) {
		this.value = value;
		this.currency = currency;
		this.defaultValue = defaultValue;
		this.level = level;
		this.expiration = expiration;
		this.bonusList = bonusList;
	}
	
	/**
	 * value is required; the other keys are optional, so missing strings become empty and missing
	 * booleans become false. The JSON keys default and expired fill defaultValue and isExpired.
	 */
	public ValueBean(JSONObject json) throws JSONException {
		if(json != null){
			this.value = json.getDouble("value");
			this.currency = json.optString("currency");
			this.defaultValue = json.optBoolean("default");
			this.level = json.optString("level");
			this.expiration = json.optString("expiration");
			this.isExpired = json.optBoolean("expired");
		
			// The bonusPres array is passed to Gson as text and bound to Bonus objects; without
			// that array, bonusList stays null.
			final JSONArray array = json.optJSONArray("bonusPres");
			if (array != null) {
				com.google.gson.Gson gson = new com.google.gson.Gson();
				Type listType = new com.google.gson.reflect.TypeToken<ArrayList<Bonus>>() {
				}.getType();
				ArrayList<Bonus> list = gson.fromJson(array.toString(), listType);
				this.bonusList = list;
			}
		}
	}
    /**
     * Gson writes Java field names, so the output uses defaultValue, isExpired and bonusList, not
     * the default, expired and bonusPres keys that the JSON constructor reads.
     */
    public String getJson() {
        
        Type type = new TypeToken<ValueBean>() {
        }.getType();
        
        Gson gson = new Gson();
        
        return gson.toJson(this, type);

    }
	
}
