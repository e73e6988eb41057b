/*
 * Builds one Retrofit instance per factory and hands out service interfaces bound to it. The
 * constructor creates a RestHttpClient, whose OkHttpClient carries the interceptors and timeouts,
 * and then a Retrofit with that client, the client's API base URL and a Gson converter. Each
 * getter asks that same Retrofit for an implementation of one interface, so every service it
 * returns shares the client, base URL and date format.
 */
package br.com.bellalio.recarga.network;

import android.content.Context;

import br.com.bellalio.recarga.network.rest.AccessRest;
import br.com.bellalio.recarga.network.rest.AnalyticsHitRest;
import br.com.bellalio.recarga.network.rest.ConfigurationRest;
import br.com.bellalio.recarga.network.rest.CreditCardRest;
import br.com.bellalio.recarga.network.rest.CustomerRest;
import br.com.bellalio.recarga.network.rest.GcmRest;
import br.com.bellalio.recarga.network.rest.HomeRest;
import br.com.bellalio.recarga.network.rest.RechargeRest;
import br.com.bellalio.recarga.network.rest.ScheduleRest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public class RestFactory {
    //region #Attributes
    private Context mContext;
    private RestHttpClient mRestHttpClient;
    private Retrofit mRetrofit;
    //endregion

    //region #Constructors
    public RestFactory(Context context) {
        this.mContext = context;
        this.mRestHttpClient = new RestHttpClient(mContext);
        // Must run after mRestHttpClient is set, because getRetrofit reads the base URL and
        // OkHttpClient from it.
        this.mRetrofit = getRetrofit(mRestHttpClient);
    }
    //endregion

    //region #Retrofit
    private Retrofit getRetrofit(RestHttpClient restHttpClient) {

        // Gson parses and writes dates with this pattern, where Z is a numeric offset such as
        // -0300; dates in another layout fail to convert.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

        return new Retrofit.Builder()
                .baseUrl(restHttpClient.getApiBaseUrl())
                .client(restHttpClient.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public ConfigurationRest getConfigurationRest() {
        // Each getter calls create again and returns a new proxy, so callers may keep the result
        // instead of asking twice.
        return mRetrofit.create(ConfigurationRest.class);
    }

    public HomeRest getHomeRest() {
        return mRetrofit.create(HomeRest.class);
    }

    public RechargeRest getRechargeRest() {
        return mRetrofit.create(RechargeRest.class);
    }

    public ScheduleRest getScheduleRest() {
        return mRetrofit.create(ScheduleRest.class);
    }

    public CreditCardRest getCreditCardRest() {
        return mRetrofit.create(CreditCardRest.class);
    }

    public CustomerRest getCustomerRest() {
        return mRetrofit.create(CustomerRest.class);
    }

    public AccessRest getAccessRest() {
        return mRetrofit.create(AccessRest.class);
    }

    public AnalyticsHitRest getAnalyticsHitRest() {
        return mRetrofit.create(AnalyticsHitRest.class);
    }

    public GcmRest getGcmRest(){
        return mRetrofit.create(GcmRest.class);
    }


    //endregion
}
