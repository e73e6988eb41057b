/*
 * Retrofit interface for access checks on a phone number: validating it and reporting whether the
 * SMS step succeeded or failed. Each method is a GET whose reply is mapped to NullAggregation.
 */
package br.com.bellalio.recarga.network.rest;

import br.com.bellalio.recarga.model.aggregation.NullAggregation;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Path;

public interface AccessRest {

    // ========================
    // GET METHODS
    // ========================

    @GET("1/{msisdn}/access/validate")
    Call<NullAggregation> getValidate(@Path("msisdn") String msisdn);

    @GET("1/{msisdn}/access/sms/success")
    Call<NullAggregation> postSmsSuccess(@Path("msisdn") String msisdn);

    @GET("1/{msisdn}/access/sms/error")
    Call<NullAggregation> postSmsError(@Path("msisdn") String msisdn);
}
