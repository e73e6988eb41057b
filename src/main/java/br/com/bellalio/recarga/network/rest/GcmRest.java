/*
 * Retrofit interface that registers a device for a phone number by posting a DeviceRegister body;
 * the reply maps to NullAggregation, so callers learn only success or failure.
 */
package br.com.bellalio.recarga.network.rest;

import br.com.bellalio.recarga.model.DeviceRegister;
import br.com.bellalio.recarga.model.aggregation.NullAggregation;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface GcmRest {

    // ========================
    // POST METHODS
    // ========================

    @POST("1/{msisdn}/device/register")
    Call<NullAggregation> postDeviceRegister(@Path("msisdn") String msisdn,
                                             @Body DeviceRegister deviceRegister);
}
