package br.com.bellalio.minhaoi.minhaoipre.core.network;

import android.content.Context;

import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.minhaoipre.core.network.service.MOPHomeService;
import br.com.bellalio.minhaoi.minhaoipre.core.network.service.MOPSmsAuthService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MOPNoAuthRestFactory {

    private Context mContext;
    private RestHttpClient mRestHttpClient;
    private Retrofit mRetrofit;

    public MOPNoAuthRestFactory(Context context) {
        mContext = context;
        // false leaves out AuthorizationInterceptor, so requests carry only the RestInterceptor
        // headers.
        mRestHttpClient = new RestHttpClient(mContext, false);
        mRetrofit = getRetrofit(mRestHttpClient);
    }


    private Retrofit getRetrofit(RestHttpClient restHttpClient) {
        // Z parses a numeric offset such as -0300; a value ending in a literal Z or in -03:00
        // fails to parse.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        return new Retrofit.Builder()
                .baseUrl(restHttpClient.getApiBaseUrl())
                .client(restHttpClient.getOkHttpClient())
                // Android's default (retrofit picks it itself only on a Dalvik VM): callbacks on the main thread
                .callbackExecutor(ContextCompat.getMainExecutor(mContext))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }


    /**
     * Every call builds a new proxy over the shared Retrofit instance.
     */
    public MOPSmsAuthService getSmsAuthRest() {
        return mRetrofit.create(MOPSmsAuthService.class);
    }

    public MOPHomeService getHomeRest() {
        return mRetrofit.create(MOPHomeService.class);
    }

}
