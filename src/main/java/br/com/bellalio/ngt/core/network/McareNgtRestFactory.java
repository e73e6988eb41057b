/*
 * Turns a base URL and an optional interceptor list into a Retrofit-backed McareNgtServices
 * implementation. The constructor wraps a new McareNgtRestHttpClient in Retrofit with a Gson
 * converter, and getNgtServiceRequest creates the service proxy from that Retrofit instance.
 */
package br.com.bellalio.ngt.core.network;

import android.content.Context;

import br.com.bellalio.ngt.core.network.service.McareNgtServices;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import okhttp3.Interceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class McareNgtRestFactory {
    public McareNgtRestHttpClient mMcareNgtRestHttpClient;
    public Retrofit mRetrofit;
    public Context mContext;
    public String mBaseUrl;
    public ArrayList<Interceptor> mAuthInterceptors;

    public McareNgtRestFactory(Context context, String baseUrl, ArrayList<Interceptor> authInterceptors) {
        this.mContext = context;
        this.mBaseUrl = baseUrl;
        this.mMcareNgtRestHttpClient = new McareNgtRestHttpClient(context, authInterceptors);
        // getRetrofit reads mBaseUrl, so it must be assigned first; Retrofit's baseUrl rejects
        // null, so a missing base URL fails here even though every service method passes a full
        // @Url.
        this.mRetrofit = getRetrofit(mMcareNgtRestHttpClient);
        this.mAuthInterceptors = authInterceptors;
    }

    /**
    *Retrofit build
    *
    *@param httpClient McareNgtRestHttpClient
    *@return Retrofit
    */
    public final Retrofit getRetrofit(McareNgtRestHttpClient httpClient) {
        // Date fields are written and parsed with this pattern, where Z is a numeric zone offset
        // such as -0300.
        final Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        return new Retrofit.Builder()
                .baseUrl(this.mBaseUrl)
                .client(httpClient.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * NgT services
     *
     * @return McareNgtServices
     */
    public McareNgtServices getNgtServiceRequest() {
        // Creates a new proxy on each call; it shares this factory's Retrofit and OkHttpClient.
        return mRetrofit.create(McareNgtServices.class);
    }
}
