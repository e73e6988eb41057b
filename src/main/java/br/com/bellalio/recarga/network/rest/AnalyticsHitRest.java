/*
 * Retrofit interface that posts analytics hits. Version 1 sends an AnalyticsHit and maps the reply
 * to NullAggregation; version 2 sends a SimulatedGtmHit.
 */
package br.com.bellalio.recarga.network.rest;

import br.com.bellalio.recarga.model.AnalyticsHit;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.model.aggregation.NullAggregation;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

public interface AnalyticsHitRest {

    // ========================
    // POST METHODS
    // ========================

    @POST("1/analytics")
    Call<NullAggregation> hit(@Body AnalyticsHit analyticsHit);

    /**
     * Void makes Retrofit skip parsing the response body.
     */
    @POST("2/analytics")
    Call<Void> gtmHit(@Body SimulatedGtmHit simulatedGtmHit);
}
