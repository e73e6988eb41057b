/*
 * Wraps the rechargeValues object of a JSON response in a RechargeValuesBean; when the JSON is
 * null or has no such key, rechargeValues stays null.
 */
package br.com.bellalio.oi.recarga.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeInfoBean implements Serializable{
	private static final long serialVersionUID = -2815470901652748427L;
	
	public RechargeValuesBean rechargeValues;
	
	public RechargeInfoBean(JSONObject json) throws JSONException {
		if(json!= null && json.has("rechargeValues")){
			this.rechargeValues = new RechargeValuesBean(json.getJSONObject("rechargeValues"));
		}
	}
	
}
