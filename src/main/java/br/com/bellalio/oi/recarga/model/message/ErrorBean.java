/*
 * Builds an error from a JSON object by reading its nested "success" object into an InfoBean and
 * its "errorType" string; null input leaves both fields null.
 */
package br.com.bellalio.oi.recarga.model.message;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorBean {
	public static final String INFO_CODE_SUCCESS = "SUCCESS";
	public static final String INFO_CODE_ERROR = "ERROR";

	public InfoBean info;
	public String errorType;
	
	public ErrorBean(JSONObject json) throws JSONException {
		if(json != null) {
			info = new InfoBean(json.getJSONObject("success"));
			errorType = json.getString("errorType");
		}
	}

}
