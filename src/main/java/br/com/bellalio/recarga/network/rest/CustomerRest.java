/*
 * Retrofit interface that reads a customer by phone number and, from a sub-path, that customer's
 * balance as a separate Balance object.
 */
package br.com.bellalio.recarga.network.rest;

import br.com.bellalio.recarga.model.Balance;
import br.com.bellalio.recarga.model.Customer;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Path;

public interface CustomerRest {

    // ========================
    // GET METHODS
    // ========================

    @GET("1/{msisdn}/customer")
    Call<Customer> getByMsisdn(@Path("msisdn") String msisdn);

    @GET("1/{msisdn}/customer/balance")
    Call<Balance> getBalance(@Path("msisdn") String msisdn);
}
