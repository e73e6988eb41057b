/*
 * Builds a Retrofit instance for the Minha Oi dev API on top of the OkHttpClient set up by
 * MOIDevRestHttpClient, and exposes a MOIDevServices proxy created from it. The constructor must
 * run first, because it creates the HTTP client and then stores the Retrofit that getServices
 * reads.
 */
package br.com.bellalio.minhaoi.core.network.minhaoi.dev;

import android.content.Context;

import br.com.bellalio.minhaoi.core.network.minhaoi.dev.service.MOIDevServices;
import br.com.bellalio.minhaoi.util.GsonUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MOIDevRestFactory {

    public Retrofit mRetrofit;
    public Context mContext;
    public MOIDevRestHttpClient mMOIDevRestHttpClient;

    public MOIDevRestFactory(Context context, boolean isRows) {

        mContext = context;

        mMOIDevRestHttpClient = new MOIDevRestHttpClient(mContext);

        // isRows selects getRetrofitRows or getRetrofit, and as written both use the same base
        // URL, client and Gson converter.
        if (isRows) {
            mRetrofit = getRetrofitRows(mMOIDevRestHttpClient);
        } else {
            mRetrofit = getRetrofit(mMOIDevRestHttpClient);
        }
    }

    public final Retrofit getRetrofit(MOIDevRestHttpClient moiDevRestHttpClient) {

        return new Retrofit.Builder()
            .baseUrl(moiDevRestHttpClient.getApiBaseUrl())
            .client(moiDevRestHttpClient.getOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(GsonUtils.INSTANCE.getGson()))
            .build();
    }

    public final Retrofit getRetrofitRows(MOIDevRestHttpClient moiDevRestHttpClient) {

        return new Retrofit.Builder()
            .baseUrl(moiDevRestHttpClient.getApiBaseUrl())
            .client(moiDevRestHttpClient.getOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(GsonUtils.INSTANCE.getGson()))
            .build();
    }

    /**
     * Each call creates a new service proxy from the stored Retrofit.
     */
    public MOIDevServices getServices() {
        return mRetrofit.create(MOIDevServices.class);
    }
}
