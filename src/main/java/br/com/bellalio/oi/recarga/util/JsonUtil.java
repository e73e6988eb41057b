/*
 * Turns JSON response strings into model objects and returns null when parsing throws
 * JSONException instead of passing the exception on.
 */
package br.com.bellalio.oi.recarga.util;

import br.com.bellalio.oi.recarga.model.CustomerBean;
import br.com.bellalio.oi.recarga.model.HomeBean;
import br.com.bellalio.oi.recarga.model.PromotionListBean;
import br.com.bellalio.oi.recarga.model.RechargeRulesBean;
import br.com.bellalio.oi.recarga.model.URLListBean;
import br.com.bellalio.oi.recarga.model.message.v2.MessageBean;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	
	private static final String TAG = JsonUtil.class.getSimpleName();

	/**
	 * The customer and urlList keys are required, promotionList is optional, and rechargeRules is
	 * always passed as null; a JSONException from any bean constructor also makes the result null.
	 */
	public static HomeBean parseHomeBean(String json) {
		HomeBean homeBean = null;
		
		try {
			JSONObject jsonObject = new JSONObject(json);
			CustomerBean customer = new CustomerBean(jsonObject.getJSONObject("customer"));
			URLListBean urlList = new URLListBean(jsonObject.getJSONObject("urlList"));
			PromotionListBean promotionList = null;
			RechargeRulesBean rechargeRules = null;
			
			if (!jsonObject.isNull("promotionList")) {
				promotionList = new PromotionListBean(jsonObject.optJSONObject("promotionList"));
			}
			
			homeBean = new HomeBean(customer, promotionList, urlList, rechargeRules);
		} catch (JSONException e) {
		}

		return homeBean;
	}
	
	/**
	 * Unlike parseMessageBeanV2, hands the string to JSONObject without first checking for null.
	 */
	public static MessageBean parseMessageBean(String json) {
		MessageBean messageBean = null;
		
		try {
			JSONObject jsonObject = new JSONObject(json);
			messageBean = new MessageBean(jsonObject);
		} catch (JSONException e) {
		}
		
		return messageBean;
	}

	/**
	 * Null input returns null without parsing; malformed JSON or a missing type key also gives
	 * null.
	 */
	public static MessageBean parseMessageBeanV2(String json) {
		MessageBean messageBean = null;

		if (json != null) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				messageBean = new MessageBean(jsonObject);
			} catch (JSONException e) {
			}
		}
		
		return messageBean;
	}

}
