/*
 * Retrofit interface whose only call fetches a RowAggregation by GET from a URL given on each call
 * through @Url and resolved against the Retrofit base URL.
 */
package br.com.bellalio.minhaoi.core.network.minhaoi.dev.service;

import br.com.bellalio.minhaoi.rows.model.RowAggregation;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface MOIDevServices {

    @GET()
    Call<RowAggregation> getRowsV2(@Url String url);
}
