/*
 * Retrofit interface to add or remove a saved credit card for a phone number; both calls return
 * the updated Customer. Deletion carries no body, so the card is identified by its label and last
 * four digits, sent as query parameters.
 */
package br.com.bellalio.recarga.network.rest;

import br.com.bellalio.recarga.model.CreditCard;
import br.com.bellalio.recarga.model.Customer;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface CreditCardRest {

    // ========================
    // POST METHODS
    // ========================

    @POST("1/{msisdn}/creditcard")
    Call<Customer> add(@Path("msisdn") String msisdn, @Body CreditCard creditCard);

    // ========================
    // DELETE METHODS
    // ========================

    @DELETE("1/{msisdn}/creditcard")
    Call<Customer> delete(@Path("msisdn") String msisdn, @Query("label") String label,
                          @Query("last4Digits") String last4Digits);
}
