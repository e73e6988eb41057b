/*
 * Declares the Retrofit calls used to post usage reports, fetch a configuration and download raw
 * image bytes.
 */
package br.com.bellalio.aa.core.network.services

import br.com.bellalio.aa.core.model.config.AAConfig
import br.com.bellalio.aa.core.model.report.AAReportRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface AAServices {
    @POST("tracker/app")
    suspend fun postUserData(
        @Body request: AAReportRequest
    ): Response<Void>

    /**
     * The caller passes the full config URL and a channel id, which is sent as a header on each
     * config request.
     */
    @GET
    suspend fun requestConfig(
        @Url url: String,
        @Header("X-ARTEMIS-CHANNEL-UUID") channelUuid: String
    ): Response<AAConfig>

    @GET
    suspend fun getImage(@Url url: String): Response<ResponseBody>
}
