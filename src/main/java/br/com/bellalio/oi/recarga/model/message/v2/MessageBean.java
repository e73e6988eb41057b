/*
 * Parses a v2 reply whose type field is required; the error and success objects are parsed only
 * when their keys exist, so either field may stay null and callers must check both.
 */
package br.com.bellalio.oi.recarga.model.message.v2;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageBean {
	public static final String MESSAGE_TYPE_USER = "USER";
	public static final String MESSAGE_TYPE_SYSTEM = "SYSTEM";

	public ErrorBean error;
	public SuccessBean success;
	public String type;
	
	public MessageBean(JSONObject json) throws JSONException {
		if(json != null) {
			type = json.getString("type");
			if (json.has("error")) {
				error = new ErrorBean(json.getJSONObject("error"));
			}
			if (json.has("success")) {
				success = new SuccessBean(json.getJSONObject("success"));
			}
		}
	}

}
