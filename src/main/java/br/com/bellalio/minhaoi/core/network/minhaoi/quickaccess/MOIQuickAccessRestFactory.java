package br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess;

import android.content.Context;

import br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess.service.MOIQuickAccessServicesKt;
import br.com.bellalio.minhaoi.util.GsonUtils;

import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one Retrofit instance at construction time. Every service from getServices shares its
 * OkHttp client, base URL, Gson converter and call adapter.
 */
public class MOIQuickAccessRestFactory {
    public Retrofit mRetrofit;
    public Context mContext;
    public MOIQuickAccessRestHttpClient mRestHttpClient;

    public MOIQuickAccessRestFactory(Context context) {
        this.mContext = context;

        this.mRestHttpClient = new MOIQuickAccessRestHttpClient(context);
        this.mRetrofit = getRetrofit(mRestHttpClient);
    }

    /**
     * NetworkResponseAdapterFactory lets service methods declare NetworkResponse return types. The
     * Gson converter uses the app-wide Gson from GsonUtils, so its type adapters apply here too.
     */
    public final Retrofit getRetrofit(MOIQuickAccessRestHttpClient restHttpClient) {
        final Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(restHttpClient.getApiBaseUrl())
                .client(restHttpClient.getOkHttpClient())
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.INSTANCE.getGson()))
                .addCallAdapterFactory(new NetworkResponseAdapterFactory());

        return builder.build();
    }

    /**
     * Each call creates a new service proxy over the same Retrofit instance.
     */
    public MOIQuickAccessServicesKt getServices() {
        return mRetrofit.create(MOIQuickAccessServicesKt.class);
    }
}
