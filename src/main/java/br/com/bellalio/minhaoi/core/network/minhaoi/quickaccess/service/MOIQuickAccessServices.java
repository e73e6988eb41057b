/*
 * Retrofit interface for the quick-access endpoints: a GET that puts a CPF into the path and
 * returns an aggregation, and a POST that sends a barcode request as the JSON or converter body.
 */
package br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess.service;

import br.com.bellalio.minhaoi.model.MOIBarcodeRequest;
import br.com.bellalio.minhaoi.model.MOIBarcodeResponse;
import br.com.bellalio.minhaoi.model.MOIQuickAccessAggregation;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MOIQuickAccessServices {

    /**
     * The relative path resolves against the Retrofit base URL, and the cpf value is URL-encoded
     * into the path segment.
     */
    @GET("rest/quick-access/{cpf}")
    Call<MOIQuickAccessAggregation> getQuickAccessInfo(@Path("cpf") String cpf);

    @POST("rest/quick-access/billings")
    Call<MOIBarcodeResponse> getBarcodes(@Body MOIBarcodeRequest request);
}
