/*
 * Application interceptor that stops a request before it is sent when MOINetworkUtil reports the
 * device offline, and otherwise forwards a rebuilt copy of the request.
 */
package br.com.bellalio.minhaoi.core.network.minhaoi.interceptor;

import android.content.Context;

import br.com.bellalio.minhaoi.core.network.exception.NoConnectivityException;
import br.com.bellalio.minhaoi.util.MOINetworkUtil;

import com.appdynamics.eumagent.runtime.networkrequests.OkHttp3$Request$Builder$build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MOINetworkErrorInterceptor implements Interceptor {

    public Context mContext;

    public MOINetworkErrorInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // NoConnectivityException is an IOException, so Retrofit reports it like any other network
        // failure, along with its user-facing message.
        if (!MOINetworkUtil.isOnline(mContext))
            throw new NoConnectivityException();

        Request.Builder builder = chain.request().newBuilder();
        OkHttp3$Request$Builder$build.Enter(builder);
        Request request = builder.build();

        return chain.proceed(request);
    }
}
