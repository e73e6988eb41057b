/*
 * Builds and sends the app's HTTP requests through one AsyncHttpFacade, one method per server
 * call, each taking a URL from ServerURLsUtil or the caller and a header map. Every method but
 * markAsImportant also passes the 30-second ConnectionConfig. The constructor fills the shared
 * default header map with app version, version code, device id and any stored user token, and
 * creates the facade that every request method calls. Methods that add per-call headers first copy
 * that map into a new HashMap. Methods that add nothing pass the shared map itself.
 */
package br.com.bellalio.minhaoi.http;

import android.content.Context;
import android.provider.Settings;

import br.com.bellalio.android.framework.async.http.ConnectionConfig;
import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.async.http.facade.AsyncHttpFacade;
import br.com.bellalio.android.framework.util.PackageUtils;
import br.com.bellalio.android.framework.util.PreferencesUtils;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.OnlineBillingDeactivationRequest;
import br.com.bellalio.minhaoi.model.OnlineBillingRequest;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.ServerURLsUtil;

import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementação do facade para requisições HTTP do aplicativo
 */
public class AppHttpFacade {

    //region Constants

    public static int LOAD_HOME_PRODUCTS = 7231;
    public static int LOAD_HOME_BILLINGS = 7223;
    public static int LOAD_HOME_RECHARGE = 7777;
    public static int LOAD_HOME_HELP = 7214;
    public static int LOAD_HOME_SERVICE = 7888;
    public static int LOAD_GENERIC = 7654;

    //endregion

    //region Fields

    AsyncHttpFacade mAsyncHttpFacade = null;
    /**
     * Holds the same map object as ServerURLsUtil.defaultHeaders, not a copy, so the constructor's
     * puts change that shared map and stay visible to later instances and to any other code
     * reading it.
     */
    Map<String, String> mHeaders = ServerURLsUtil.defaultHeaders;
    /**
     * Also a shared reference; the constructor writes only to mHeaders, never to this map.
     */
    Map<String, String> mMcmsHeaders = ServerURLsUtil.defaultMcmsHeaders;
    /**
     * One config object reused by every request except markAsImportant; its timeouts are set at
     * the end of the constructor.
     */
    ConnectionConfig mConnectionConfig = new ConnectionConfig();

    /**
     * Stays null when the constructor gets a null context; every request passes it on to the
     * facade and to ServerURLsUtil.
     */
    private Context mContext;

    //endregion

    // region Constructor

    public AppHttpFacade(SimpleHttpResponseStatusListener listener, Context pContext) {

        // With a null context no version, device or token header is added, and mContext stays
        // null.
        if (pContext != null) {
            mContext = pContext;

            // call headers
            mHeaders.put("X-MIP-APP-VERSION", PackageUtils.getVersion(pContext));
            // The numeric version code is turned into text because header values are strings.
            String apkVersion = String.valueOf(
                    br.com.bellalio.recarga.util.PackageUtils.getVersionCode(mContext, mContext.getPackageName()));
            mHeaders.put("X-MIP-APP-VERSION-ID", apkVersion);
            // ANDROID_ID is read through the context's ContentResolver and sent as the device id
            // header.
            String android_id = Settings.Secure.getString(pContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            mHeaders.put("X-MIP-DEVICE-ID", android_id);

            // Added only when Hawk holds the token key; executeLogin replaces this header per
            // request with a captcha value.
            if (Hawk.contains("MINHAOI_USER_TOKEN")) {
                mHeaders.put("X-MIP-Authorization", Hawk.get("MINHAOI_USER_TOKEN", ""));
            }
        }

        // Without a listener mAsyncHttpFacade stays null, so any request method called afterwards
        // throws NullPointerException.
        if (listener != null) {
            mAsyncHttpFacade = new AsyncHttpFacade(listener);
        }

        // configura timeout aumentado (30 segundos)
        mConnectionConfig.setConnectionTimeout(30000);
        mConnectionConfig.setSocketTimeout(30000);
    }

    //endregion

    //region General Purpose Methods

    /**
     * Executa o login com o valor do captcha informado
     */
    public void executeLogin(String captchaValue, Map<String,String> aditionalHeaders) {

        // override default headers
        Map<String, String> headers = new HashMap<>(mHeaders);
        // putAll needs a non-null map, so callers must pass at least an empty one; its entries
        // override defaults that use the same key.
        headers.putAll(aditionalHeaders);
        // Set after putAll, so the captcha value wins even if the additional headers carry
        // X-MIP-Authorization; a captcha "ab12" gives "Captcha ab12".
        headers.put("X-MIP-Authorization", "Captcha " + captchaValue);

        // Login goes to the configuration URL, the same one loadConfigData reads, only with these
        // headers.
        mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getConfigURL(mContext), headers, mConnectionConfig);
    }


    /**
     * Posts an empty body to the URL passed as subLine, using the overload without
     * ConnectionConfig, so the 30-second timeouts are not handed to this call.
     */
    public void markAsImportant(String subLine) {

        Map<String, String> headers = new HashMap<>(mHeaders);

        mAsyncHttpFacade.postDataToURL(mContext, subLine, "", headers);
    }

    /**
     * Carrega a imagem do captcha da url informada
     */
    public void loadCaptchaImageFromURL(String _strDataSourceURL) {

        // override content-type
        Map<String, String> headers = new HashMap<>(mHeaders);
        // Changing a copy keeps this Accept value out of the shared map used by the other
        // requests.
        headers.put("Accept", "image/jpeg");

        // Appends a fixed width query; for example "/captcha/1" becomes "/captcha/1?width=200".
        mAsyncHttpFacade.getResultFromURL(mContext, _strDataSourceURL + "?width=200", headers, mConnectionConfig);
    }

    /**
     * Carrega os dados da tela principal
     */
    public void loadHomeData(String socialToken) {

        Map<String, String> headers = new HashMap<>(mHeaders);

        // The owner header goes only with a non-null token; an empty string still counts as a
        // token.
        if (socialToken != null) {
            headers.put("X-CORE-PRODUCT-OWNER", socialToken);
        }

        // Always sent; when the preference is unset the header carries an empty string.
        headers.put("X-REG-PEND-OWN-PRODUCTS-ALERT",
                PreferencesUtils.getStringPreference(mContext, R.string.minhaOi_pref_own_product_option, ""));

        mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getHomeURL(mContext), headers, mConnectionConfig);
    }

    /**
     * Carrega as configurações específicas de uso
     */
    public void loadConfigData() {

        // Passes the shared map itself because nothing is added for this call.
        mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getConfigURL(mContext), mHeaders, mConnectionConfig);
    }

    //endregion

    //region Specific Purpose Methods

    /**
     * Request de autologin MCMS
     */
    public void navigateToService(String msisdn) {

        // Starts from the MCMS defaults instead of mHeaders; the authorization is a fixed prefix
        // plus the stored integration token, or the prefix alone when that preference is unset.
        Map<String, String> headers = new HashMap<>(mMcmsHeaders);
        headers.put("X-MIP-Authorization",
                "MINHAOI " + PreferencesUtils.getStringPreference(mContext, R.string.minhaOi_pref_integration_token, ""));
        headers.put("X-MIP-MCMS-MSISDN", msisdn);

        mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getServiceHomeURL(mContext), headers, mConnectionConfig);
    }

    /**
     * Carrega as faturas do usuário
     */
    public void loadBillingsData(String socialToken) {

        // Same URL either way; the branch only decides whether the owner header is added on a
        // copy.
        if (socialToken != null) {
            Map<String, String> headers = new HashMap<>(mHeaders);
            headers.put("X-CORE-PRODUCT-OWNER", socialToken);
            mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getBillingsURL(mContext), headers, mConnectionConfig);
        } else {
            mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getBillingsURL(mContext), mHeaders, mConnectionConfig);
        }
    }

    /**
     * Carrega as informações de recarga
     */
    public void loadRechargeData() {

        mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getRechargeURL(mContext), mHeaders, mConnectionConfig);
    }

    /**
     * Carrega as informações de Ajuda
     */
    public void loadHelpData() {

        mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getHelpURL(mContext), mHeaders, mConnectionConfig);
    }

    /**
     * Carrega as informações dos serviços
     */
    public void loadServicesData() {

        // Same authorization as navigateToService, but without the MSISDN header and against the
        // service URL.
        Map<String, String> headers = new HashMap<>(mMcmsHeaders);
        headers.put("X-MIP-Authorization",
                "MINHAOI " + PreferencesUtils.getStringPreference(mContext, R.string.minhaOi_pref_integration_token, ""));

        mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getServiceURL(mContext), headers, mConnectionConfig);
    }

    /**
     * Carrega as informações de vencimento da fatura
     */
    public void loadDueDateData(String lineId) {

        // lineId is handed to ServerURLsUtil to build the URL; headers stay the defaults.
        mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getDueDateURL(mContext, lineId), mHeaders, mConnectionConfig);
    }

    /**
     * Carrega as informações de desbloqueio em confiança
     */
    public void loadConfidenceUnlockingData(String lineId) {

        // Same URL that postUnlockTvRequest posts to; this call reads it with GET.
        mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getUnlockTvURL(mContext, lineId), mHeaders, mConnectionConfig);
    }

    /**
     * Carrega as informações de melhoria de sinal
     */
    public void loadSignalImprovementData(String lineId) {

        // Same URL that postSignalImprovementRequest posts to, read here with GET.
        mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getSignalImprovementURL(mContext, lineId), mHeaders, mConnectionConfig);
    }

    /**
     * Carrega as informações de uma tela interna com header de usuário
     */
    public void loadGenericDataWithLoginHeaders(String _strDataSourceURL) {

        Map<String, String> headers = new HashMap<>(mHeaders);
        // The stored username and password preferences travel as headers; unset values are sent as
        // empty strings.
        headers.put("X-MIP-USERNAME", PreferencesUtils.getStringPreference(mContext, R.string.minhaOi_pref_username, ""));
        headers.put("X-MIP-PASSWORD", PreferencesUtils.getStringPreference(
                mContext, R.string.minhaOi_pref_password, ""));

        mAsyncHttpFacade.getResultFromURL(mContext, _strDataSourceURL, headers, mConnectionConfig);
    }

    /**
     * Carrega as informações de uma tela interna
     */
    public void loadGenericData(String url) {

        // Same request as loadInternalScreenData: the given string is the URL and the default
        // headers go unchanged.
        mAsyncHttpFacade.getResultFromURL(mContext, url, mHeaders, mConnectionConfig);
    }

    /**
     * Carrega as informações de uma tela interna
     */
    public void loadInternalScreenData(String _strIntent) {

        mAsyncHttpFacade.getResultFromURL(mContext, _strIntent, mHeaders, mConnectionConfig);
    }

    /**
     * Solicita o vencimento da fatura
     */
    public void postNewBillingDueDate(String jsonString, String lineId) {

        Map<String, String> mHeadersNewBillingDueDate = new HashMap<>(mHeaders);
        // Marks the body as JSON; jsonString is sent as given, so callers must already have
        // serialized it.
        mHeadersNewBillingDueDate.put("Content-type", "application/json");
        mAsyncHttpFacade.postDataToURL(
                mContext, ServerURLsUtil.getNewDueDateURL(mContext, lineId),
                jsonString, mHeadersNewBillingDueDate, mConnectionConfig);
    }

    /**
     * Solicita o desbloqueio
     */
    public void postUnlockTvRequest(String jsonString, String lineId) {

        Map<String, String> mHeadersUnlockTv = new HashMap<>(mHeaders);
        mHeadersUnlockTv.put("Content-type", "application/json");
        mAsyncHttpFacade.postDataToURL(
                mContext, ServerURLsUtil.getUnlockTvURL(mContext, lineId),
                jsonString, mHeadersUnlockTv, mConnectionConfig);
    }

    /**
     * Solicita  a melhoria de sinal
     */
    public void postSignalImprovementRequest(String jsonString, String lineId) {

        Map<String, String> mHeadersSignalImprovement = new HashMap<>(mHeaders);
        mHeadersSignalImprovement.put("Content-type", "application/json");
        mAsyncHttpFacade.postDataToURL(
                mContext, ServerURLsUtil.getSignalImprovementURL(mContext, lineId),
                jsonString, mHeadersSignalImprovement, mConnectionConfig);
    }

    /**
     * Carrega as informações do débito automático
     */
    public void loadAutomaticDebitData(String billingId) {

        Map<String, String> mHeadersAutomaticDebit = new HashMap<>(mHeaders);
        // billingId travels as a header, not in the URL, so this GET and the PUT in
        // putDataAutomaticDebit share one URL.
        mHeadersAutomaticDebit.put("billingId", billingId);

        mAsyncHttpFacade.getResultFromURL(
                mContext, ServerURLsUtil.getAutomaticDebitURL(mContext),
                mHeadersAutomaticDebit, mConnectionConfig);
    }

    /**
     * Writes automatic debit data with PUT, sending jsonString as the body and billingId again as
     * a header.
     */
    public void putDataAutomaticDebit(String jsonString, String billingId) {

        Map<String, String> mHeadersAutomaticDebit = new HashMap<>(mHeaders);
        mHeadersAutomaticDebit.put("Content-type", "application/json");
        mHeadersAutomaticDebit.put("billingId", billingId);

        mAsyncHttpFacade.putDataToURL(
                mContext, ServerURLsUtil.getAutomaticDebitURL(mContext),
                jsonString, mHeadersAutomaticDebit, mConnectionConfig);
    }

    /**
     * Carrega a lista de produtos que compõe a fatura online
     */
    public void loadOnlineBillingProductList() {

        mAsyncHttpFacade.getResultFromURL(
                mContext, ServerURLsUtil.getOnlineBillingProductListUrl(mContext),
                mHeaders, mConnectionConfig);
    }

    /**
     * Solicita a inclusão dos produtos na fatura online
     */
    public void joinOnlineBillingProductList(OnlineBillingRequest request) {

        Map<String, String> headers = new HashMap<>(mHeaders);
        headers.put("Content-type", "application/json");

        // The request object is serialized by GsonUtils here, unlike the post methods above that
        // take a ready JSON string.
        mAsyncHttpFacade.postDataToURL(
                mContext, ServerURLsUtil.getOnlineBillingProductRequestUrl(mContext),
                GsonUtils.toJson(request), headers, mConnectionConfig);
    }

    /**
     * Solicita a exclusão dos produtos na fatura online
     */
    public void deactivateOnlineBilling(OnlineBillingDeactivationRequest request) {

        Map<String, String> headers = new HashMap<>(mHeaders);
        headers.put("Content-type", "application/json");

        // Deactivation goes as a POST to its own URL, not as an HTTP DELETE.
        mAsyncHttpFacade.postDataToURL(
                mContext, ServerURLsUtil.getDeleteOnlineBillingRequestUrl(mContext),
                GsonUtils.toJson(request), headers, mConnectionConfig);
    }

    //endregion
}
