/*
 * Posts an MsisdnAggregation body, serialized by the Retrofit converter, to a URL the caller
 * supplies, and ignores the response body.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.network.service;

import br.com.bellalio.minhaoi.minhaoipre.core.model.MsisdnAggregation;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MOPSmsAuthService {

    @POST
    Call<Void> getToken(@Url String url, @Body MsisdnAggregation msisdn);

}
