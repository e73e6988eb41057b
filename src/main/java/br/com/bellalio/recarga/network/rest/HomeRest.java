/*
 * Retrofit interface for the home data of one phone number; HomeRequester fills the path with the
 * number it stored.
 */
package br.com.bellalio.recarga.network.rest;

import br.com.bellalio.recarga.model.aggregation.HomeAggregation;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Path;

public interface HomeRest {

    // ========================
    // GET METHODS
    // ========================

    @GET("1/{msisdn}/home")
    Call<HomeAggregation> getHome(@Path("msisdn") String msisdn);
}
