/*
 * Retrofit interface for the configuration endpoint and a token request. Both getConfigs overloads
 * hit the same path; the second sends the given date as an If-Modified-Since header, so the server
 * may reply without a new body when nothing changed. getToken posts to a full URL passed at call
 * time, which replaces the base URL for that call.
 */
package br.com.bellalio.recarga.network.rest;

import br.com.bellalio.recarga.model.aggregation.ConfigurationAggregation;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MsisdnAggregation;
import br.com.bellalio.recarga.model.aggregation.NullAggregation;

import java.util.Date;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Url;

public interface ConfigurationRest {

    // ========================
    // GET METHODS
    // ========================

    @GET("1/configuration")
    Call<ConfigurationAggregation> getConfigs();

    @GET("1/configuration")
    Call<ConfigurationAggregation> getConfigs(@Header("If-Modified-Since") Date modifiedDate);

    // ========================
    // POST METHODS
    // ========================

    @POST
    Call<NullAggregation> getToken(@Url String url, @Body MsisdnAggregation otpAggregation);
}
