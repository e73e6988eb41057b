/*
 * Declares the quick-access endpoints in two styles: suspend methods that return NetworkResponse,
 * and blocking or enqueued methods that return Retrofit Call objects. The v2 methods send the CPF
 * and the optional authorization as headers, while the older quick-access methods put the CPF in
 * the path. Paths that begin with "/" resolve from the host root and ignore any path in the base
 * URL. Paths without a leading "/" are appended to the base URL's path.
 */
package br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess.service

import br.com.bellalio.minhaoi.model.MOIBarcodeRequest
import br.com.bellalio.minhaoi.model.MOIBarcodeResponse
import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.model.MOIQuickAccessAggregation
import br.com.bellalio.minhaoi.model.MOITrustedUnblockRequest
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.model.OnGoing
import br.com.bellalio.minhaoi.model.TrustedUnblock
import br.com.bellalio.minhaoi.model.chat.NBAOfferChatMessage
import br.com.bellalio.minhaoi.model.chat.NBAOfferChatMessageRequest

import com.haroldadmin.cnradapter.NetworkResponse

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface MOIQuickAccessServicesKt {

    /**
     * Retrofit leaves out a header whose value is null, so a null authorization sends the request
     * with only X-CPF.
     */
    @GET("/rest/quick-access-v2/trusted-unblock")
    suspend fun getTrustedUnblock(@Header("X-CPF") cpf: String, @Header("X-MIP-Authorization") authorization: String?): NetworkResponse<TrustedUnblock, Message>

    @POST("/rest/quick-access-v2/trusted-unblock")
    suspend fun postTrustedUnblock(@Body request: MOITrustedUnblockRequest): NetworkResponse<OnGoing, Message>


    /**
     * The CPF is URL-encoded into the path segment. A failed call reaches the caller through the
     * Call's response or failure callback.
     */
    @GET("rest/quick-access/{cpf}")
    fun getQuickAccessInfo(@Path("cpf") cpf: String): Call<MOIQuickAccessAggregation>

    @GET("/rest/quick-access-v2/2/barcode")
    suspend fun getQuickAccessBarcode(@Header("X-CPF") cpf: String, @Header("X-MIP-Authorization") authorization: String?): NetworkResponse<MOIQuickAccessAggregation, Message>

    @GET("/rest/quick-access-v2/1/validateDocument")
    suspend fun getQuickAccessValidateDocument(@Header("X-CPF") cpf: String, @Header("X-MIP-Authorization") authorization: String?): NetworkResponse<MOIQuickAccessAggregation, Message>

    /**
     * Despite the "get" name, this sends its request body with a POST.
     */
    @POST("rest/quick-access/billings")
    fun getBarcodes(@Body request: MOIBarcodeRequest): Call<MOIBarcodeResponse>

    @POST("rest/quick-access/nba-offers/questions")
    fun postNbaOfferRequest(@Body request: NBAOfferChatMessageRequest): Call<NBAOfferChatMessage>

    /**
     * Sends the document files as multipart parts. The document type and the captcha id and text
     * travel as headers, not as parts.
     */
    @Multipart
    @POST("rest/quick-access/{cpf}/send-document")
    fun sendDocument(@Path("cpf") cpf: String, @Header("X-CORE-DOCUMENT-TYPE") documentType: String, @Header("X-CORE-CAPTCHA-ID") captchaId: String, @Header("X-CORE-CAPTCHA-TEXT") captchaText: String, @Part parts: List<MultipartBody.Part>): Call<MOIGenericResult>

}
