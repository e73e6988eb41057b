/*
 * Declares the coroutine endpoints served by the shared legacy Retrofit instance. Every method
 * returns a NetworkResponse, so success, server error and network failure all arrive as values.
 * Methods typed with Unit as the error type do not parse the error body.
 */
package br.com.bellalio.minhaoi.core.network.minhaoi.legacy.service

import br.com.bellalio.minhaoi.model.MOINGTRegisterRequest
import br.com.bellalio.minhaoi.model.MOITrustedUnblockRequest
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.model.OnGoing
import br.com.bellalio.minhaoi.model.TrustedUnblock
import br.com.bellalio.minhaoi.rows.view.productSummary.ProductSummaryDetail

import com.haroldadmin.cnradapter.NetworkResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface MOILegacyServicesKt {

    /**
     * GET and POST share this path; the GET reads the current state and the POST submits a request
     * body.
     */
    @GET("/rest/trusted-unblock")
    suspend fun getTrustedUnblock(): NetworkResponse<TrustedUnblock, Message>

    @POST("/rest/trusted-unblock")
    suspend fun postTrustedUnblock(@Body request: MOITrustedUnblockRequest): NetworkResponse<OnGoing, Message>

    /**
     * The caller supplies the URL. An absolute URL replaces the base URL, and a relative one is
     * resolved against it.
     */
    @POST
    suspend fun postNgtRegister(@Url url: String, @Body request: MOINGTRegisterRequest): NetworkResponse<ProductSummaryDetail, Unit>

    @GET
    suspend fun getProductSummaryRowDetail(@Url url: String): NetworkResponse<ProductSummaryDetail, Unit>

}
