/*
 * Declares Retrofit calls for home, exchange, offer, recharge, sharing and token endpoints.
 * Relative paths resolve against the base URL given to Retrofit, and getHome and
 * getHomeWithoutBonus differ only in their leading path segment, 3 versus 2. Methods taking @Url
 * use a full or relative address from the caller instead. Call<Void> methods discard any response
 * body, and each returned Call runs only when it is executed or enqueued.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.network.service;

import br.com.bellalio.minhaoi.minhaoipre.core.model.CallMeRequest;
import br.com.bellalio.minhaoi.minhaoipre.core.model.ChangeNameRequest;
import br.com.bellalio.minhaoi.minhaoipre.core.model.ChangeOfferList;
import br.com.bellalio.minhaoi.minhaoipre.core.model.Exchange;
import br.com.bellalio.minhaoi.minhaoipre.core.model.ExchangeRequest;
import br.com.bellalio.minhaoi.minhaoipre.core.model.Home;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPControlSubscribeRequest;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPShareBankSlipTexts;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.minhaoipre.core.model.OfferMigrateRequest;
import br.com.bellalio.minhaoi.minhaoipre.core.model.OfferMigrateResponse;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestHeader;
import br.com.bellalio.recarga.model.aggregation.ConfigurationAggregation;
import br.com.bellalio.recarga.model.aggregation.HomeAggregation;

import com.bellalio.mcms.vo.ServiceVO;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MOPHomeService {

    /**
     * Retrofit URL-encodes the msisdn value before it replaces the placeholder.
     */
    @GET("3/{msisdn}/home")
    Call<Home> getHome(@Path("msisdn") String msisdn);

    @GET("2/{msisdn}/home")
    Call<Home> getHomeWithoutBonus(@Path("msisdn") String msisdn);

    @GET("1/{msisdn}/exchange/rates")
    Call<Exchange> getExchangeValues(@Path("msisdn") String msisdn);

    @GET("recharge/1/{msisdn}/home")
    Call<HomeAggregation> getRechargeHome(@Path("msisdn") String msisdn);

    @GET("recharge/1/configuration")
    Call<ConfigurationAggregation> getRechargeConfig();

    @GET
    Call<ServiceVO> getMcmsHome(@Url String url);

    @POST("1/{msisdn}/offer/migrate")
    Call<OfferMigrateResponse> postMigrate(@Path("msisdn") String msisdn, @Body OfferMigrateRequest offerMigrateRequest);

    @POST("1/{msisdn}/control/subscribe")
    Call<OfferMigrateResponse> postControlSubscribe(@Path("msisdn") String msisdn, @Body MOPControlSubscribeRequest message);

    @GET("1/{msisdn}/labels-share-bankslip")
    Call<MOPShareBankSlipTexts> getShareTexts(@Path("msisdn") String msisdn);

    @GET
    @Streaming
    Call<okhttp3.ResponseBody> downloadPdf(@Url String url);

    @GET
    Call<okhttp3.ResponseBody> downloadHtml(@Url String url);

    @POST("1/{msisdn}/share-callback")
    Call<Void> postShareCallback(@Path("msisdn") String msisdn);


    /**
     * Both values are substituted into the path: msisdn 5521 with value 10 gives 2/5521/offers/10.
     */
    @GET("2/{msisdn}/offers/{value}")
    Call<ChangeOfferList> getOfferMigration(@Path("msisdn") String msisdn, @Path("value") String idValue);

    @POST("1/{msisdn}/user-name")
    Call<Message> postChangeName(@Path("msisdn") String msisdn, @Body ChangeNameRequest nameRequest);

    @POST("2/{msisdn}/call-me")
    Call<Message> postCallMe(@Path("msisdn") String msisdn, @Body CallMeRequest callMeRequest);


    /**
     * This header is set on each call from the argument, in addition to the headers the client's
     * interceptors add.
     */
    @GET
    Call<Void> getMipExpireToken(@Url String mipAuthUrl, @Header(RestHeader.X_MIP_AUTHORIZATION)
            String authorizationHeader);

    @GET
    Call<Void> getMipReplaceToken(@Url String mipAuthUrl);

    /**
     * Unlike the other fixed paths, this one has no msisdn or number segment.
     */
    @GET("login")
    Call<Void> getLogin();

    @POST("1/{msisdn}/exchange")
    Call<Message> postDoExchange(@Path("msisdn") String msisdn, @Body ExchangeRequest exchangeRequest);

}
