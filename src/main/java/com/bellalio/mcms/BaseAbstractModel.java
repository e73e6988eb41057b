/*
 * Shared base for the app's models: it turns HTTP status codes into listener events, checks
 * network reachability and supplies the user-facing error texts. checkExpiredToken fires
 * EXPIRED_TOKEN or EXPIRED_POST_TOKEN through the inherited event mechanism, and
 * BaseAbstractPresenter binds both to a logout. getErrorMessageFromServer falls back to the
 * generic server-error text when the body cannot be read.
 */
package com.bellalio.mcms;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.util.PreferencesUtils;
import br.com.bellalio.senor.mvp.android.base.AbstractModel;

import com.google.gson.Gson;
import com.bellalio.mcms.vo.MessageVO;

import java.net.HttpURLConnection;

public class BaseAbstractModel extends AbstractModel {

    /**
     * Event keys passed to fireListenerWithValue; the presenter registers one listener per key.
     */
    public enum ListenerTypes {
        EXPIRED_TOKEN,
        EXPIRED_POST_TOKEN,
        SERVER_ERROR
    }

    /**
     * Verifica se a requisição possui tratamento específico para Token expirado
     *
     * @param data, {@link HttpData}
     * @return true se tratou o token expirado, false se não é um token expirado
     */
    public boolean checkExpiredToken(HttpData data, Context context) {

        // A 401 picks the event from the stored access type: "post-access-type" fires
        // EXPIRED_POST_TOKEN and "pre-access-type" fires EXPIRED_TOKEN, while any other or missing
        // value fires nothing yet still returns true. A 400 always fires EXPIRED_TOKEN, and every
        // other code returns false without firing.
        switch (data.statusCode) {
            case HttpURLConnection.HTTP_UNAUTHORIZED:            // 401
                if (PreferencesUtils.getStringPreference(context, R.string.pref_access_type, null) != null && PreferencesUtils.getStringPreference(context, R.string.pref_access_type, null).equals("post-access-type")) {
                    this.fireListenerWithValue(ListenerTypes.EXPIRED_POST_TOKEN, data);
                } else if (PreferencesUtils.getStringPreference(context, R.string.pref_access_type, null) != null && PreferencesUtils.getStringPreference(context, R.string.pref_access_type, null).equals("pre-access-type")) {
                    this.fireListenerWithValue(ListenerTypes.EXPIRED_TOKEN, data);
                }
                return true;
            case HttpURLConnection.HTTP_BAD_REQUEST:             // 400
                this.fireListenerWithValue(ListenerTypes.EXPIRED_TOKEN, data);
                return true;
            default:
                return false;
        }
    }

    /**
     * Verificação do estado da conexão, se está online ou não.
     *
     * @return the state of internet connection
     */
    public boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network yields null, which counts as offline.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public String getErrorMessageFromServer(HttpData data) {
        try {
            Gson gson = new Gson();
            // Reads data.data as JSON into MessageVO; malformed input lands in the catch and
            // returns the generic text.
            MessageVO messageVO = gson.fromJson(data.data, MessageVO.class);

            return messageVO.texto;
        } catch (Exception e) {

            e.printStackTrace();

            return BaseAbstractModel.this.getErrorMessageForServerError();
        }
    }

    public String getErrorMessageForExpiredToken() {
        return "Seu token expirou, é preciso logar novamente.";
    }

    public String getErrorMessageForServerError() {
        return "Ocorreu um erro inesperado.";
    }

    public String getErrorMessageForNoConnection() {
        return "Verifique sua conexão com a internet e tente novamente.";
    }
}
