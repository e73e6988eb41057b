/*
 * Reads a success code string and a numeric description; if either key is missing, the constructor
 * throws JSONException.
 */
package br.com.bellalio.oi.recarga.model.message.v2;

import org.json.JSONException;
import org.json.JSONObject;

public class SuccessBean {
	public String code;
	public long description;
	
	public SuccessBean(JSONObject json) throws JSONException {
		if(json != null) {
			code = json.getString("code");
			description = json.getLong("description");
		}
	}

}
