/*
 * Turns the values array of a JSON object into a list of ValueBean, one per element in array
 * order. The values key is required, and getJSONObject throws on any element that is not an
 * object.
 */
package br.com.bellalio.oi.recarga.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeValuesBean implements Serializable{
	private static final long serialVersionUID = -2592020252676547744L;

	public List<ValueBean> valueList;
	
	public RechargeValuesBean(JSONObject json) throws JSONException {
		if(json != null){
			final JSONArray array = json.getJSONArray("values");
			this.valueList = new ArrayList<ValueBean>();
			for (int i = 0; i < array.length(); i++) {
				ValueBean bean = new ValueBean(array.getJSONObject(i));
				this.valueList.add(bean);
			}
		}
		
	}

}
