package br.com.bellalio.minhaoi.core.network.minhaoi.legacy;

import android.content.Context;

import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.service.MOILegacyServices;
import br.com.bellalio.minhaoi.util.GsonUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Classe para comunicar com as APIs antigas do MinhaOI.
 */
public class MOILegacyRestFactory {

    public Context mContext;

    public Retrofit mRetrofit;

    public MOILegacyRestHttpClient mMOILegacyRestHttpClient;

    /**
     * Each factory builds its own HTTP client and Retrofit instance, so nothing is shared between
     * instances.
     */
    public MOILegacyRestFactory(Context context) {
        this.mContext = context;
        this.mMOILegacyRestHttpClient = new MOILegacyRestHttpClient(mContext);
        this.mRetrofit = getRetrofit(mMOILegacyRestHttpClient);
    }

    /**
     * isRow only picks which builder method runs; both builders shown here produce the same base
     * URL, client and Gson converter.
     */
    public MOILegacyRestFactory(Context context, boolean isRow) {
        this.mContext = context;
        this.mMOILegacyRestHttpClient = new MOILegacyRestHttpClient(mContext);
        if (isRow) {
            this.mRetrofit = getRetrofitRows(mMOILegacyRestHttpClient);
        } else {
            this.mRetrofit = getRetrofit(mMOILegacyRestHttpClient);
        }
    }

    public final Retrofit getRetrofit(MOILegacyRestHttpClient httpClient) {
        return new Retrofit.Builder()
                .baseUrl(httpClient.getApiBaseUrl())
                .client(httpClient.getOkHttpClient())
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.INSTANCE.getGson()))
                .build();
    }

    public final Retrofit getRetrofitRows(MOILegacyRestHttpClient httpClient) {
        return new Retrofit.Builder()
                .baseUrl(httpClient.getApiBaseUrl())
                .client(httpClient.getOkHttpClient())
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.INSTANCE.getGson()))
                .build();
    }

    /**
     * Creates a new service proxy on every call, all backed by this factory's single Retrofit
     * instance.
     */
    public MOILegacyServices getServices() {
        return mRetrofit.create(MOILegacyServices.class);
    }

}
