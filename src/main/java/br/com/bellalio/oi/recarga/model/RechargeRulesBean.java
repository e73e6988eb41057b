/*
 * Holds a rule key with its header and action messages, read from JSON. key is required and
 * getString throws without it, while missing messages become empty strings.
 */
package br.com.bellalio.oi.recarga.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeRulesBean implements Serializable{
	private static final long serialVersionUID = 2433934600522217761L;
	
	public String key;
	public String headerMessage;
	public String actionMessage;
	
	public RechargeRulesBean(JSONObject json) throws JSONException {
		if(json != null){
			this.key = json.getString("key");
			this.headerMessage = json.optString("headerMessage");
			this.actionMessage = json.optString("actionMessage");
		}
		
	}

}
