/*
 * Builds the app's server requests and sends them through an AsyncHttpFacade, which delivers the
 * responses to the listener given to the constructor. Most header state lives in the shared
 * ServerURLsUtil.defaultHeaders map. The constructor, loadHomeData, loadSplashHomeData and
 * configHeaders all write into that map, so a value set by one call carries into later requests
 * from anything that holds it. Data-sending methods first run configHeaders to attach the current
 * GenericDataUtil.cookieValue and a JSON content type, then PUT or POST the body their bean
 * produces. Per-request authorization headers go on a copy so they stay out of the shared maps.
 */
package br.com.bellalio.oi.recarga.http.delegate;

import android.content.Context;

import br.com.bellalio.android.framework.async.http.ConnectionConfig;
import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.async.http.facade.AsyncHttpFacade;
import br.com.bellalio.android.framework.util.PackageUtils;
import br.com.bellalio.oi.recarga.data.GenericDataUtil;
import br.com.bellalio.oi.recarga.exception.HomeDataNotFoundException;
import br.com.bellalio.oi.recarga.model.CreditCardBean;
import br.com.bellalio.oi.recarga.model.ReceiverBean;
import br.com.bellalio.oi.recarga.model.RechargeBean;
import br.com.bellalio.oi.recarga.model.RechargeHistoryListBean;
import br.com.bellalio.oi.recarga.model.services.CustomerValidateBean;
import br.com.bellalio.oi.recarga.util.ServerURLsUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class RechargeHttpDelegate {

	AsyncHttpFacade mAsyncHttpFacade = null;

	/**
	 * Holds the shared map itself, not a copy, so every put below changes
	 * ServerURLsUtil.defaultHeaders.
	 */
	Map<String, String> mHeaders = ServerURLsUtil.defaultHeaders;

	Map<String, String> mMcmsHeaders = ServerURLsUtil.defaultMcmsHeaders;

	/**
	 * Never set to true here, so every URL builder receives false.
	 */
	private boolean usesMsisdn = false;

	private Context mContext;

	public RechargeHttpDelegate(SimpleHttpResponseStatusListener callback,
			Context ctx) {

		// The version header lands in the shared map and stays there for all later requests.
		mHeaders.put("X-MIP-APP-VERSION", PackageUtils.getVersion(ctx));
		this.mAsyncHttpFacade = new AsyncHttpFacade(callback);

		this.mContext = ctx;
	}

	public void navigateToService() {

		ConnectionConfig config = new ConnectionConfig();

		// The MCMS headers are copied next, so the per-call Authorization value does not stick to
		// defaultMcmsHeaders.
		String cookie = configCookie(GenericDataUtil.cookieValue);

		Map<String, String> headersMap = new HashMap<String, String>(
				mMcmsHeaders);

		headersMap.put("X-MIP-Authorization", "RECHARGE " + cookie);

		this.mAsyncHttpFacade.getResultFromURL(mContext,
				ServerURLsUtil.getServiceHomeURL(mContext), headersMap, config);
	}

	/**
	 * Splits the cookie on ; and each pair on =, then returns the value of the last pair whose
	 * name equals the fixed key. For example, with key K, a=1;K=xyz gives xyz. No match gives an
	 * empty string and a null cookie gives null. Names must match exactly, so a space after ;
	 * prevents a match.
	 */
	public String configCookie(String cookie) {
		if (cookie != null) {
			Map<String, String> map = new HashMap<String, String>();
			String str = "";

			String arraysCookie[] = cookie.split(";");

			for (int j = 0; j < arraysCookie.length; j++) {
				String aux[] = arraysCookie[j].split("=");
				if (aux[0].equals("9e559ea6-232b-4d48-b24b-d51718fe5e6d"))
					str = aux[1];
			}

			return str;
		} else
			return null;
	}

	public void loadHomeData(String cookie, String descCanal,
			String acessoTokenCanal) {

		// Channel and token are written into the shared map, so later requests such as
		// loadHomeData(boolean) and the recharge calls also carry them. The Cross-Site
		// Authorization goes only on the copy.
		mHeaders.put("X-MIP-CHANNEL", descCanal);
		mHeaders.put("X-MIP-ACCESS-TOKEN", acessoTokenCanal);

		Map<String, String> headersMap = new HashMap<String, String>(mHeaders);

		headersMap.put("X-MIP-Authorization", " Cross-Site " + cookie);

		ConnectionConfig config = new ConnectionConfig();
		config.setFollowRedirects(false);
		this.mAsyncHttpFacade.getResultFromURL(mContext,
				ServerURLsUtil.getSecurityHomeURL(mContext, usesMsisdn),
				headersMap, config);
	}

	public void loadHomeData(String descanal, String acess_Token) {

		mHeaders.put("X-MIP-CHANNEL", descanal);
		mHeaders.put("X-MIP-ACCESS-TOKEN", acess_Token);

		Map<String, String> headersMap = new HashMap<String, String>(mHeaders);

		ConnectionConfig config = new ConnectionConfig();
		config.setFollowRedirects(false);
		this.mAsyncHttpFacade.getResultFromURL(mContext,
				ServerURLsUtil.getSecurityHomeURL(mContext, usesMsisdn),
				headersMap, config);
	}

	public void loadHomeData(Map<String, String> headers,
			Map<String, String> headersServer) {

		// Caller headers are merged into the shared map and persist there. headersServer goes only
		// onto the copy, and because it is put last, it wins when both maps hold the same key.
		mHeaders.putAll(headers);

		Map<String, String> headersMap = new HashMap<String, String>(mHeaders);
		headersMap.putAll(headersServer);

		ConnectionConfig config = new ConnectionConfig();
		config.setFollowRedirects(false);

		this.mAsyncHttpFacade.getResultFromURL(mContext,
				ServerURLsUtil.getSecurityHomeURL(mContext, usesMsisdn),
				headersMap, config);
	}

	/**
	 * Sends the shared map itself, with whatever channel, token, cookie and other headers earlier
	 * calls left in it.
	 */
	public void loadHomeData(boolean isLogout) {

		ConnectionConfig config = new ConnectionConfig();
		config.setFollowRedirects(false);

		this.mAsyncHttpFacade.getResultFromURL(mContext,
				ServerURLsUtil.getHomeURL(mContext, usesMsisdn, isLogout),
				mHeaders, config);
	}

	/**
	 * Uses the caller's URL with persistent cookies; the given headers are merged into the shared
	 * map before sending and remain there afterwards.
	 */
	public void loadSplashHomeData(String url, Map<String, String> headers) {
		ConnectionConfig config = new ConnectionConfig();
		config.setUsesPersistentCookies(true);

		mHeaders.putAll(headers);

		this.mAsyncHttpFacade.getResultFromURL(mContext, url, mHeaders, config);
	}

	/**
	 * Sends a JSON string the caller has already built, while the two recharge methods below build
	 * theirs from a RechargeBean.
	 */
	public void performRecharge(String paramsPersistent) {

		ConnectionConfig config = new ConnectionConfig();
		config.setUsesPersistentCookies(true);

		// Must run before the send so the Cookie header reflects GenericDataUtil.cookieValue at
		// this moment.
		configHeaders();

		this.mAsyncHttpFacade.putDataToURL(mContext,
				ServerURLsUtil.getRechargeURL(mContext, usesMsisdn),
				paramsPersistent, mHeaders, config);
	}

	/**
	 * Performs a recharge for an unregistered user.
	 * 
	 * @param recharge
	 */
	public void performUnregisteredUserRecharge(RechargeBean recharge) {

		ConnectionConfig config = new ConnectionConfig();
		config.setUsesPersistentCookies(true);

		configHeaders();

		this.mAsyncHttpFacade.putDataToURL(mContext,
				ServerURLsUtil.getRechargeURL(mContext, usesMsisdn),
				recharge.getJsonToUnregistredUserRecharge(), mHeaders, config);
	}

	/**
	 * Executes a recharge for a registered user.
	 * 
	 * @param recharge
	 */
	public void performRegisteredUserRecharge(RechargeBean recharge) {

		ConnectionConfig config = new ConnectionConfig();
		config.setUsesPersistentCookies(true);

		configHeaders();

		this.mAsyncHttpFacade.putDataToURL(mContext,
				ServerURLsUtil.getRechargeURL(mContext, usesMsisdn),
				recharge.getJsonToRegistredUserRecharge(), mHeaders, config);
	}

	public void favoriteRecharges(RechargeHistoryListBean rechargeHistoryListBean) {

		ConnectionConfig config = new ConnectionConfig();
		config.setUsesPersistentCookies(true);

		configHeaders();

		this.mAsyncHttpFacade.putDataToURL(mContext,
				ServerURLsUtil.getFavoriteRechargesURL(mContext, usesMsisdn),
				rechargeHistoryListBean.getJson(), mHeaders, config);
	}

	/**
	 * The validation calls for receiver, credit card and customer use POST, while the add, edit,
	 * recharge and favorite calls use PUT.
	 */
	public void validateReceiver(ReceiverBean receiver) {

		ConnectionConfig config = new ConnectionConfig();
		config.setUsesPersistentCookies(true);

		configHeaders();

		this.mAsyncHttpFacade.postDataToURL(mContext,
				ServerURLsUtil.getValidateReceiverURL(mContext, usesMsisdn),
				receiver.getJson(), mHeaders, config);

	}

	public void addReceiver(ReceiverBean receiver) {

		ConnectionConfig config = new ConnectionConfig();

		config.setUsesPersistentCookies(true);

		configHeaders();

		this.mAsyncHttpFacade.putDataToURL(mContext,
				ServerURLsUtil.getAddReceiverURL(mContext, usesMsisdn),
				receiver.getJson(), mHeaders, config);

	}

	public void validateCreditCard(CreditCardBean creditCard) {

		ConnectionConfig config = new ConnectionConfig();

		config.setUsesPersistentCookies(true);

		configHeaders();

		this.mAsyncHttpFacade.postDataToURL(mContext,
				ServerURLsUtil.getValidateCreditCardURL(mContext, usesMsisdn),
				creditCard.getJsonToValidateCreditCard(), mHeaders, config);

	}

	public void addCreditCard(CreditCardBean creditCard) {

		ConnectionConfig config = new ConnectionConfig();

		config.setUsesPersistentCookies(true);

		configHeaders();

		this.mAsyncHttpFacade.putDataToURL(mContext,
				ServerURLsUtil.getAddCreditCardURL(mContext, usesMsisdn),
				creditCard.getJsonToAddCreditCard(), mHeaders, config);

	}

	/**
	 * Nothing in this body throws HomeDataNotFoundException itself, so it can only come from a
	 * call made here. The body is built from the new card against the old one.
	 */
	public void editCreditCard(CreditCardBean newCreditCard,
			CreditCardBean oldCreditCard) throws HomeDataNotFoundException {

		ConnectionConfig config = new ConnectionConfig();

		config.setUsesPersistentCookies(true);

		configHeaders();

		this.mAsyncHttpFacade.putDataToURL(mContext,
				ServerURLsUtil.getEditCreditCardURL(mContext, usesMsisdn),
				newCreditCard.getJsonToEditCreditCard(oldCreditCard), mHeaders,
				config);

	}

	public void validateCustomer(CustomerValidateBean customer) {

		ConnectionConfig config = new ConnectionConfig();

		config.setUsesPersistentCookies(true);

		configHeaders();

		this.mAsyncHttpFacade.postDataToURL(mContext,
				ServerURLsUtil.getValidateCustomerURL(mContext, usesMsisdn),
				customer.getJson(), mHeaders, config);

	}

	/**
	 * POSTs a body of the form {"msisdn":"123"} to a URL the caller supplies. JSONObject.quote
	 * escapes the value, and String.valueOf turns a null msisdn into the quoted text null.
	 */
	public void requestSmsAuth(String url, String msisdn) {

		configHeaders();

		// Copied after configHeaders, so the request carries the cookie and content type while
		// later changes to the shared map do not reach it.
		Map<String, String> headersMap = new HashMap<String, String>(mHeaders);

		ConnectionConfig config = new ConnectionConfig();
		config.setUsesPersistentCookies(true);

		String params = ("{\"msisdn\":" + JSONObject.quote(String.valueOf(msisdn)) + "}");

		this.mAsyncHttpFacade.postDataToURL(mContext, url, params, headersMap,
				config);
	}

	/**
	 * Updates the shared map in place: Cookie takes the current global cookie, any MSISDN header
	 * merged in earlier is removed so it is not sent, and the body is declared as JSON.
	 */
	private void configHeaders() {

		mHeaders.put("Cookie", GenericDataUtil.cookieValue);
		mHeaders.remove("MSISDN");
		mHeaders.put("Content-Type", "application/json");

	}
}
