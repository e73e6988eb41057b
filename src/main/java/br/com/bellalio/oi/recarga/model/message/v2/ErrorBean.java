/*
 * Reads a v2 error whose code must be present and numeric or JSONException is thrown, while
 * description and type fall back to empty strings when absent.
 */
package br.com.bellalio.oi.recarga.model.message.v2;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorBean {
	public static final String ERROR_TYPE_FATAL = "FATAL";
	public static final String ERROR_TYPE_NORMAL = "NORMAL";

	public long code;
	public String description;
	public String type;
	
	public ErrorBean(JSONObject json) throws JSONException {
		if(json != null) {
			code = json.getLong("code");
			description = json.optString("description");
			type = json.optString("type");
		}
	}

}
