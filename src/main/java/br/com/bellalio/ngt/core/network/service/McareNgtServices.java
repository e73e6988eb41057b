/*
 * Declares the Retrofit POST endpoints for register, unregister and notification callback. Each
 * takes its target through @Url, which Retrofit resolves against the base URL, so an absolute URL
 * replaces it. Every operation has two overloads, one adding a caller map of extra headers through
 * @HeaderMap. Register and unregister send McareNgtRegisterRequest as a Gson JSON body; callback
 * has no @Body and sends four named headers.
 */
package br.com.bellalio.ngt.core.network.service;

import br.com.bellalio.ngt.core.model.McareNgtRegisterRequest;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface McareNgtServices {

    @POST
    Call<Void> postNgtRegister(@Url String url, @Body McareNgtRegisterRequest request);

    @POST
    Call<Void> postNgtRegister(@Url String url, @HeaderMap Map<String, String> headers, @Body McareNgtRegisterRequest request);

    @POST
    Call<Void> postNgtUnregister(@Url String url, @Body McareNgtRegisterRequest request);

    @POST
    Call<Void> postNgtUnregister(@Url String url, @HeaderMap Map<String, String> headers, @Body McareNgtRegisterRequest request);

    @POST
    Call<Void> postNgtCallback(@Url String url, @Header("APPLICATION-ID") String applicationId,
                               @Header("ACTION") String action,
                               @Header("TRAKING-ID") String trackingId,
                               @Header("NOTIFICATION-FROM") String notificationFrom);

    @POST
    Call<Void> postNgtCallback(@Url String url, @HeaderMap Map<String, String> headers,
                               @Header("APPLICATION-ID") String applicationId,
                               @Header("ACTION") String action,
                               @Header("TRAKING-ID") String trackingId,
                               @Header("NOTIFICATION-FROM") String notificationFrom);
}
