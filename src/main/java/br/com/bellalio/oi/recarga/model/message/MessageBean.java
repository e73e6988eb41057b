/*
 * Wraps the optional error and success parts of a JSON reply, leaving a part null when its key is
 * absent; additionalData is kept as text, empty when missing.
 */
package br.com.bellalio.oi.recarga.model.message;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageBean {
	public ErrorBean error;
	public InfoBean info;
	public String additionalDataJSON;
	
	public MessageBean(JSONObject json) throws JSONException {
		if(json != null) {
			if (json.has("error")) {
				error = new ErrorBean(json.getJSONObject("error"));
			}
			if (json.has("success")) {
				info = new InfoBean(json.getJSONObject("success"));
			}
			additionalDataJSON = json.optString("additionalData");
		}
	}

}
