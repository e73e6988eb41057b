/*
 * Retrofit interface for the recharges of a phone number: reading the history and posting a new
 * recharge. A new recharge posts a RechargeAggregation to the bare number path, not to the
 * recharge sub-path used for history, and returns a RechargeSuccessAggregation.
 */
package br.com.bellalio.recarga.network.rest;

import br.com.bellalio.recarga.model.aggregation.RechargeAggregation;
import br.com.bellalio.recarga.model.aggregation.RechargeHistoryAggregation;
import br.com.bellalio.recarga.model.aggregation.RechargeSuccessAggregation;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface RechargeRest {

    // ========================
    // GET METHODS
    // ========================

    @GET("1/{msisdn}/recharge")
    Call<RechargeHistoryAggregation> getRechargeHistory(@Path("msisdn") String msisdn);

    // ========================
    // POST METHODS
    // ========================

    @POST("1/{msisdn}")
    Call<RechargeSuccessAggregation> add(@Path("msisdn") String msisdn,
                                         @Body RechargeAggregation rechargeAggregation);
}
