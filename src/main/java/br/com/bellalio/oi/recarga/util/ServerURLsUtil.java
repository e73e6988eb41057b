/*
 * Builds request headers and endpoint URLs for the recharge service and the MCMS service, whose
 * base addresses come from UrlConst. Two public static maps hold default headers that callers can
 * change and that are shared by every caller. Each URL builder joins a base address to a versioned
 * path; most of them append the phone number only when a caller has put an MSISDN entry in
 * defaultHeaders, because nothing in this class adds that entry.
 */
package br.com.bellalio.oi.recarga.util;

import android.content.Context;

import br.com.bellalio.oi.shared.url.UrlConst;

import java.util.HashMap;
import java.util.Map;

public class ServerURLsUtil {

	/**
	 * Public and mutable: an entry a caller adds, such as MSISDN, changes every later URL built
	 * here.
	 */
	public static final Map<String, String> defaultHeaders = new HashMap<String, String>();
	public static final Map<String, String> defaultMcmsHeaders = new HashMap<String, String>();

	public static final String HEADER_X_MIP_APP_VERSION = "X-MIP-APP-VERSION";
	public static final String HEADER_X_MIP_APP_VERSION_ID = "X-MIP-APP-VERSION-ID";
	public static final String HEADER_X_MIP_AUTHENTICATE = "X-MIP-Authenticate";
	public static final String HEADER_X_MIP_AUTHORIZATION = "X-MIP-Authorization";
	public static final String HEADER_X_MIP_CHALLENGE = "X-MIP-Challenge";
	public static final String HEADER_X_MIP_CHANNEL = "X-MIP-CHANNEL";
	public static final String HEADER_X_MIP_DEVICE_ID = "X-MIP-DEVICE-ID";
	public static final String HEADER_X_MIP_TOKEN = "X-MIP-ACCESS-TOKEN";
	public static final String X_MIP_USER_TOKEN = "X-MIP-USER-TOKEN";
	public static final String X_MIP_MCMS_MSISDN = "X-MIP-MCMS-MSISDN";
	
	public static final String X_MIP_TOKEN_VALUE = "YOUR_ACCESS_TOKEN";
	
	
	static{
		defaultHeaders.put("Accept", "application/json");
		defaultHeaders.put("X-MIP-CHANNEL", "ANDROID");
		defaultHeaders.put("Accept-Language", "pt-BR");
		// The same token header name appears in both maps, each with its own value.
		defaultHeaders.put(HEADER_X_MIP_TOKEN, "YOUR_ACCESS_TOKEN");
	}
	
	static{
		defaultMcmsHeaders.put("Accept", "*");
		defaultMcmsHeaders.put("Content-Type", "application/json");
		defaultMcmsHeaders.put(HEADER_X_MIP_CHANNEL, "MCMS-RECHARGE-ANDROID");
		defaultMcmsHeaders.put(HEADER_X_MIP_APP_VERSION, "1");
		defaultMcmsHeaders.put(HEADER_X_MIP_APP_VERSION_ID, "1");
		defaultMcmsHeaders.put(HEADER_X_MIP_DEVICE_ID, "1");
		// The token is read from UrlConst once, when the class is initialized, and stays in the
		// map until someone replaces it.
		defaultMcmsHeaders.put(HEADER_X_MIP_TOKEN, UrlConst.getOldRechargeAccessToken());
	}

	public static String getMcmsServer(Context context) {
		return UrlConst.getMcmsUrl(context);
	}

	/**
	 * A true isLogout selects the secure recharge base, and false selects the unsecure one.
	 */
	public static String getServer(Context context, final boolean isLogout) {
		if (isLogout){
			return UrlConst.getOldRechargeUrl(); 
		}else{
			return UrlConst.getOldRechargeUnsecureUrl();
		}
	}

	/**
	 * Always the secure base; every builder below except getServiceHomeURL starts from it.
	 */
	public static String getHttpsServer(Context context) {
		return UrlConst.getOldRechargeUrl();
	}

	/**
	 * With noMsisdn true and an MSISDN stored, the result is base/services/1/home/ followed by the
	 * number, for example base/services/1/home/123 for MSISDN 123; otherwise it is base/1/home/
	 * with no number.
	 */
	public static String getHomeURL(Context context, final boolean noMsisdn, final boolean isLogout) {
		String url;
		if (noMsisdn && defaultHeaders.containsKey("MSISDN"))
			url = getServer(context, isLogout) + "/services/1/home/" + defaultHeaders.get("MSISDN");
		else
			url = getServer(context, isLogout) + "/1/home/";
		
		return url;
	}

	/**
	 * Same rule as getHomeURL, but on the secure base and with version 2 in both paths.
	 */
	public static String getSecurityHomeURL(Context context, final boolean noMsisdn) {
		String url;
		if (noMsisdn && defaultHeaders.containsKey("MSISDN"))
			url = getHttpsServer(context) + "/services/2/home/"
					+ defaultHeaders.get("MSISDN");
		else
			url = getHttpsServer(context) + "/2/home/";
		return url;
	}

	/**
	 * Both branches start with /1/minhaoi/home/, and only the appended MSISDN differs; this
	 * builder has no /services prefix.
	 */
	public static String getMinhaOiSecurityHomeURL(Context context, final boolean noMsisdn) {
		String url;

		if (noMsisdn && defaultHeaders.containsKey("MSISDN"))
			url = getHttpsServer(context) + "/1/minhaoi/home/"
					+ defaultHeaders.get("MSISDN");
		else
			url = getHttpsServer(context) + "/1/minhaoi/home/";

		return url;
	}

	/**
	 * With noMsisdn true and an MSISDN stored, builds /services/1/recharge/ plus the number;
	 * otherwise /1/recharge/.
	 */
	public static String getRechargeURL(Context context, final boolean noMsisdn) {
		String url;

		if (noMsisdn && defaultHeaders.containsKey("MSISDN"))
			url = getHttpsServer(context) + "/services/1/recharge/"
					+ defaultHeaders.get("MSISDN");
		else
			url = getHttpsServer(context) + "/1/recharge/";

		return url;
	}

	/**
	 * Same two-branch pattern for the customer path.
	 */
	public static String getValidateCustomerURL(Context context, final boolean noMsisdn) {
		String url;

		if (noMsisdn && defaultHeaders.containsKey("MSISDN"))
			url = getHttpsServer(context) + "/services/1/customer/"
					+ defaultHeaders.get("MSISDN");
		else
			url = getHttpsServer(context) + "/1/customer/";

		return url;
	}

	/**
	 * Same pattern for /validate/msisdn/.
	 */
	public static String getValidateReceiverURL(Context context, final boolean noMsisdn) {
		String url;

		if (noMsisdn && defaultHeaders.containsKey("MSISDN"))
			url = getHttpsServer(context) + "/services/1/validate/msisdn/"
					+ defaultHeaders.get("MSISDN");
		else
			url = getHttpsServer(context) + "/1/validate/msisdn/";

		return url;
	}

	/**
	 * Same pattern for /validate/creditCard/.
	 */
	public static String getValidateCreditCardURL(Context context, final boolean noMsisdn) {
		String url;

		if (noMsisdn && defaultHeaders.containsKey("MSISDN"))
			url = getHttpsServer(context) + "/services/1/validate/creditCard/"
					+ defaultHeaders.get("MSISDN");
		else
			url = getHttpsServer(context) + "/1/validate/creditCard/";

		return url;
	}

	/**
	 * Uses the MCMS base plus /rest/ and ignores any MSISDN.
	 */
	public static String getServiceHomeURL(Context context) {
		return getMcmsServer(context) + "/rest/";
	}

	/**
	 * Same pattern for the receiver path.
	 */
	public static String getAddReceiverURL(Context context, final boolean noMsisdn) {

		String url;

		if (noMsisdn && defaultHeaders.containsKey("MSISDN"))
			url = getHttpsServer(context) + "/services/1/receiver/"
					+ defaultHeaders.get("MSISDN");
		else
			url = getHttpsServer(context) + "/1/receiver/";

		return url;
	}

	/**
	 * Same pattern for the creditCard path.
	 */
	public static String getAddCreditCardURL(Context context, final boolean noMsisdn) {

		String url;

		if (noMsisdn && defaultHeaders.containsKey("MSISDN"))
			url = getHttpsServer(context) + "/services/1/creditCard/"
					+ defaultHeaders.get("MSISDN");
		else
			url = getHttpsServer(context) + "/1/creditCard/";
		return url;
	}

	/**
	 * Same pattern for the updateCreditCard path.
	 */
	public static String getEditCreditCardURL(Context context, final boolean noMsisdn) {

		String url;

		if (noMsisdn && defaultHeaders.containsKey("MSISDN"))
			url = getHttpsServer(context) + "/services/1/updateCreditCard/"
					+ defaultHeaders.get("MSISDN");
		else
			url = getHttpsServer(context) + "/1/updateCreditCard/";
		return url;
	}

	/**
	 * Same pattern for the favourite recharges path.
	 */
	public static String getFavoriteRechargesURL(Context context, final boolean noMsisdn) {

		String url;

		if (noMsisdn && defaultHeaders.containsKey("MSISDN"))
			url = getHttpsServer(context) + "/services/1/favourite/recharges/"
					+ defaultHeaders.get("MSISDN");
		else
			url = getHttpsServer(context) + "/1/favourite/recharges/";

		return url;
	}

}
