/*
 * Declares the ads backend's three calls as Retrofit suspend functions: one fetches a campaign for
 * a zone and two report events to tracker endpoints. Each call returns a Response rather than a
 * bare body, so the HTTP status is left to the caller to inspect. The tracker calls expect no
 * response body.
 */
package br.com.bellalio.aa.ads.core.network.services

import br.com.bellalio.aa.ads.core.model.campaign.AACampaignRequest
import br.com.bellalio.aa.ads.core.model.campaign.AACampaignResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AAdsServices {

    /**
     * zoneId fills the path segment, and the request body is serialized by the service's
     * converter; a null scope omits the t parameter.
     */
    @POST("campaign/v3/{zoneId}")
    suspend fun requestCampaign(
        @Path("zoneId") zoneId: String,
        @Body request: AACampaignRequest,
        @Query("size") bannerSize: Int,
        @Query("t") scope: String?
    ): Response<AACampaignResponse>

    /**
     * Query keys are one-letter codes; every parameter except userId is nullable, and Retrofit
     * leaves null ones out of the URL.
     */
    @POST("tracker")
    suspend fun sendTracking(
        @Query("e") event: String?,
        @Query("c") campaignUuid: String?,
        @Query("u") userId: String,
        @Query("requestId") trackId: String?,
        @Query("m") mediaUuid: String?,
        @Query("s") service: String?
    ): Response<Void>

    /**
     * vastUrl has a fixed default, so callers that omit it always send the same url value.
     */
    @GET("tracker/vast/{eventName}")
    suspend fun sendVastTracking(
        @Path("eventName") eventName: String?,
        @Query("type") type: String?,
        @Query("campaignUuid") campaignUuid: String?,
        @Query("userId") userId: String,
        @Query("requestId") requestId: String?,
        @Query("mediaUuid") mediaUuid: String? = null,
        @Query("url") vastUrl: String = "aHR0cHM6Ly9zMy5hbWF6b25hd3MuY29tL2FydGVtaXMtcHJkLWZpbGVzLXN0YXRpYy5tb2JpY2FyZS5jb20uYnIvc3RhdGljL2UuZ2lm"
    ): Response<Void>

}
