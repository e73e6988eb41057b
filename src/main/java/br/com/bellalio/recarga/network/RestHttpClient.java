/*
 * Builds and configures the OkHttpClient that RestFactory hands to Retrofit, and supplies the base
 * URL and timeout. The constructor creates the client, turns off automatic redirects, adds four
 * interceptors in a fixed order and sets read and connect timeouts. getApiBaseUrl is the hook
 * RestFactory reads, and by default it returns the URL from UrlConst.
 */
package br.com.bellalio.recarga.network;

import android.content.Context;

import br.com.bellalio.oi.shared.url.UrlConst;
import br.com.bellalio.recarga.network.interceptor.AuthorizationInterceptor;
import br.com.bellalio.recarga.network.interceptor.JSessionIdInterceptor;
import br.com.bellalio.recarga.network.interceptor.ReceivedCookiesInterceptor;
import br.com.bellalio.recarga.network.interceptor.RestInterceptor;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class RestHttpClient {
    //region #Attributes
    private Context mContext;
    private OkHttpClient mOkHttpClient;
    //endregion

    public RestHttpClient(Context context) {
        this.mOkHttpClient = new OkHttpClient();
        this.mContext = context;
        //Ordem da lista de interceptors é a ordem em que as ações serão enfileiradas para
        //o envio.
        mOkHttpClient.setFollowRedirects(false);
        // RestInterceptor is first in the list, so it logs the request before the three later
        // interceptors add their headers, and it sees their response changes last.
        mOkHttpClient.interceptors().add(new RestInterceptor(mContext));
        mOkHttpClient.interceptors().add(new AuthorizationInterceptor());
        mOkHttpClient.interceptors().add(new JSessionIdInterceptor());
        mOkHttpClient.interceptors().add(new ReceivedCookiesInterceptor());
        // Both timeouts use getTimeout, 40 seconds, and a subclass overriding it changes both.
        mOkHttpClient.setReadTimeout(getTimeout(), TimeUnit.SECONDS);
        mOkHttpClient.setConnectTimeout(getTimeout(), TimeUnit.SECONDS);
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public String getBaseUrl() {
        return UrlConst.getMopRechargeUrl();
    }

    public int getTimeout() {
        return 40;//s
    }

    //region #OVERRIDE ME!
    public String getApiBaseUrl() {
        return getBaseUrl();
    }

    //endregion
}
