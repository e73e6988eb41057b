/*
 * Sends the app's content requests through AsyncHttpFacade, which reports to the listener given at
 * construction. Each request method first calls configHeaders to fill the header map from the
 * stored access type, the auth token and Hawk values. For one access type, list and buy requests
 * go not to the given URL but to one rebuilt from a base URL, a stored MSISDN and the given URL's
 * version number.
 */
package com.bellalio.mcms.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import br.com.bellalio.android.framework.async.http.ConnectionConfig;
import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.async.http.facade.AsyncHttpFacade;
import br.com.bellalio.android.framework.util.PreferencesUtils;
import br.com.bellalio.oi.shared.model.ConfigurationModel;
import br.com.bellalio.oi.shared.url.UrlConst;

import com.bellalio.mcms.R;
import com.bellalio.mcms.util.ServerURLsUtil;
import com.orhanobut.hawk.Hawk;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpDelegate {

    private static final String TAG = "HttpDelegate";
    AsyncHttpFacade mAsyncHttpFacade = null;
    /**
     * Holds the ServerURLsUtil.defaultHeaders map itself rather than a copy, so every put and
     * remove here changes that shared map for all instances and later requests.
     */
    Map<String, String> mHeaders = ServerURLsUtil.defaultHeaders;
    /**
     * Hawk key whose stored value, when present, replaces the X-MIP-Authorization header in the
     * last branch of configHeaders.
     */
    public static final String MOP_HEADER_AUTHORIZATION = "PREFERENCE_HEADER_AUTHORIZATION";
    private Context mContext;

    public HttpDelegate(SimpleHttpResponseStatusListener listener, Context context) {
        mAsyncHttpFacade = new AsyncHttpFacade(listener);
        this.mContext = context;
    }

    public void getTargetPackageDetail(String target) {
        configHeaders();

        if (PreferencesUtils.getStringPreference(this.mContext, R.string.pref_access_type, null) != null && PreferencesUtils.getStringPreference(this.mContext, R.string.pref_access_type, null).equals("minhaoi-pre-access-type")) {
            ConfigurationModel cfg = Hawk.get(ConfigurationModel.KEY_CONFIG_MODEL);
            String regexp = cfg.findValueByKey("mcms-list-url-regex", "^https://content.example/rest/(\\d+)/list/*$");

            String version = target.split("/")[4]; //TEM QUE CORRIGIR DE ACORDO COM A COLOCAÇÃO DO /MCMS/1
            if (!TextUtils.isEmpty(regexp)) {
                Pattern p = Pattern.compile(regexp);
                Matcher m = p.matcher(target);
                // Only a full match replaces the split result; an empty pattern or a non-matching
                // URL keeps it.
                if (m.matches()) {
                    version = m.group(1);
                }
            }

            String msisdn = Hawk.get("MOP_MCMS_MSISDN", "");
            // The given host and path are dropped; the request goes to the version "1" base URL
            // plus the stored MSISDN and the extracted version.
            String newTarget = UrlConst.getMopMcmsUrl("1") + msisdn + "/" + version;
            mAsyncHttpFacade.getResultFromURL(this.mContext, newTarget, mHeaders);
        } else {
            mAsyncHttpFacade.getResultFromURL(this.mContext, target, mHeaders);
        }


    }

    public void postBuyRequest(String target) {
        configHeaders();

        if (PreferencesUtils.getStringPreference(mContext, R.string.pref_access_type, null) != null && PreferencesUtils.getStringPreference(mContext, R.string.pref_access_type, null).equals("minhaoi-pre-access-type")) {
            ConfigurationModel cfg = Hawk.get(ConfigurationModel.KEY_CONFIG_MODEL);
            // Same rewrite as getTargetPackageDetail but with the buy pattern, whose group follows
            // "rest/" directly; the request is a POST with an empty body.
            String regexp = cfg.findValueByKey("mcms-buy-url-regex", "^https://content.example/rest/(\\d+)/*$");

            String version = target.split("/")[4]; //TEM QUE CORRIGIR DE ACORDO COM A COLOCAÇÃO DO /MCMS/1
            if (!TextUtils.isEmpty(regexp)) {
                Pattern p = Pattern.compile(regexp);
                Matcher m = p.matcher(target);
                if (m.matches()) {
                    version = m.group(1);
                }
            }

            String msisdn = Hawk.get("MOP_MCMS_MSISDN", "");
            String newTarget = UrlConst.getMopMcmsUrl("1") + msisdn + "/" + version;
            mAsyncHttpFacade.postDataToURL(mContext, newTarget, "", mHeaders);
        } else {
            mAsyncHttpFacade.postDataToURL(mContext, target, "", mHeaders);
        }

    }

    public void performLogin() {
        configHeaders();
        ConnectionConfig connConf = new ConnectionConfig();
        connConf.setUsesPersistentCookies(true);
        // After configHeaders, the header is overwritten by the "X-MIP-Authorization" preference
        // when that is non-empty and removed otherwise, and the removal persists in the shared
        // map.
        if (PreferencesUtils.getStringPreference(mContext, "X-MIP-Authorization", null) != null && !PreferencesUtils.getStringPreference(mContext, "X-MIP-Authorization", null).equals("")) {
            mHeaders.put("X-MIP-Authorization", PreferencesUtils.getStringPreference(mContext, "X-MIP-Authorization", null));
        } else {
            mHeaders.remove("X-MIP-Authorization");
        }
        mAsyncHttpFacade.getResultFromURL(mContext, ServerURLsUtil.getHttpsServer(mContext), mHeaders, connConf);
    }

    private void configHeaders() {
        // The stored auth token is written whenever it or an existing header is non-empty, so a
        // header already in the map keeps this branch active.
        if ((PreferencesUtils.getStringPreference(mContext, R.string.pref_auth_token, null) != null && !PreferencesUtils.getStringPreference(mContext, R.string.pref_auth_token, null).equals("")) || (mHeaders.get("X-MIP-Authorization") != null && !mHeaders.get("X-MIP-Authorization").equals(""))) {
            mHeaders.put("X-MIP-Authorization", PreferencesUtils.getStringPreference(mContext, R.string.pref_auth_token, null));
        }

        // Channel and access-token headers follow the stored access type; an unset or unknown type
        // adds none, and keys set by only one branch, such as X-MIP-ACCESS-TOKEN, stay when the
        // type changes.
        if (PreferencesUtils.getStringPreference(mContext, R.string.pref_access_type, null) != null && PreferencesUtils.getStringPreference(mContext, R.string.pref_access_type, null).equals("post-access-type")) {
            mHeaders.put("X-MIP-CHANNEL", "MCMS-MINHAOI-ANDROID-POS");
            mHeaders.put("X-MC-ACCESS-TOKEN", "YOUR_MCMS_POS_ACCESS_TOKEN");
        } else if (PreferencesUtils.getStringPreference(mContext, R.string.pref_access_type, null) != null && PreferencesUtils.getStringPreference(mContext, R.string.pref_access_type, null).equals("pre-access-type")) {
            mHeaders.put("X-MIP-CHANNEL", "MCMS-MINHAOI-ANDROID-PRE");
            mHeaders.put("X-MC-ACCESS-TOKEN", "YOUR_MCMS_PRE_ACCESS_TOKEN");
        } else if (PreferencesUtils.getStringPreference(mContext, R.string.pref_access_type, null) != null && PreferencesUtils.getStringPreference(mContext, R.string.pref_access_type, null).equals("recharge-post-access-type")) {
            mHeaders.put("X-MIP-CHANNEL", "MCMS-RECHARGE-ANDROID");
            mHeaders.put("X-MC-ACCESS-TOKEN", "YOUR_MCMS_POS_ACCESS_TOKEN");
        } else if (PreferencesUtils.getStringPreference(mContext, R.string.pref_access_type, null) != null && PreferencesUtils.getStringPreference(mContext, R.string.pref_access_type, null).equals("minhaoi-pre-access-type")) {
            mHeaders.put("X-MIP-CHANNEL", "ANDROID");

            // A stored Hawk flag, false when absent, picks which of the two UrlConst tokens is
            // sent.
            if (Hawk.get("MOP_FROM_MINHA_OI", false)) {
                mHeaders.put("X-MIP-ACCESS-TOKEN", UrlConst.getMinhaOiAccessToken());
            } else {
                mHeaders.put("X-MIP-ACCESS-TOKEN", UrlConst.getMopAccessToken());
            }

            if (Hawk.contains(MOP_HEADER_AUTHORIZATION)) {
                mHeaders.put("X-MIP-Authorization", Hawk.get(MOP_HEADER_AUTHORIZATION, ""));
            }
        }
    }

    public static String getBase64(String input) {
        String retorno = "";
        try {
            // Base64.DEFAULT wraps long output and ends it with a newline; if encoding fails, the
            // empty string set above is returned.
            retorno = Base64.encodeToString(input.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return retorno;
    }
}
