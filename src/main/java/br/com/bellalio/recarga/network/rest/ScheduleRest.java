/*
 * Retrofit interface for the scheduled recharges of a phone number, covering create, update and
 * delete. Update and delete address one schedule by its id in the path. Each call returns the
 * whole Customer rather than the single schedule.
 */
package br.com.bellalio.recarga.network.rest;

import br.com.bellalio.recarga.model.Customer;
import br.com.bellalio.recarga.model.ScheduledRecharge;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface ScheduleRest {

    // ========================
    // POST METHODS
    // ========================

    @POST("1/{msisdn}/schedule")
    Call<Customer> add(@Path("msisdn") String msisdn, @Body ScheduledRecharge scheduledRecharge);

    // ========================
    // PUT METHODS
    // ========================

    @PUT("1/{msisdn}/schedule/{id}")
    Call<Customer> update(@Path("msisdn") String msisdn, @Path("id") String id,
                          @Body ScheduledRecharge scheduledRecharge);

    // ========================
    // DELETE METHODS
    // ========================

    @DELETE("1/{msisdn}/schedule/{id}")
    Call<Customer> delete(@Path("msisdn") String msisdn, @Path("id") String id);
}
