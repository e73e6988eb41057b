/*
 * Declares the Retrofit HTTP contract for the legacy backend. Each method maps to exactly one
 * request and returns an unexecuted Call, which the caller must execute or enqueue. Responses are
 * deserialized into the named model type, and Call<Void> discards the body, so success is judged
 * only by the status code. The calls cover SMS tokens, pre-home login, TV prepaid recharge,
 * value-added subscriptions, roaming, billing, data sharing, technical visits and TV services. The
 * line being acted on travels in a header, a path segment or the body, depending on the method.
 * The interface holds no state beyond one constant.
 */
package br.com.bellalio.minhaoi.core.network.minhaoi.legacy.service;

import br.com.bellalio.minhaoi.model.AutomaticDebitBean;
import br.com.bellalio.minhaoi.model.ConfigsAggregation;
import br.com.bellalio.minhaoi.model.DTOAppReview;
import br.com.bellalio.minhaoi.model.DTOAppReviewResponse;
import br.com.bellalio.minhaoi.model.DueDateBean;
import br.com.bellalio.minhaoi.model.HomePreBean;
import br.com.bellalio.minhaoi.model.HomePreRequestToken;
import br.com.bellalio.minhaoi.model.HomePreValidateToken;
import br.com.bellalio.minhaoi.model.MOIActionHistoryAggregation;
import br.com.bellalio.minhaoi.model.MOIAppTargetCallbackRequest;
import br.com.bellalio.minhaoi.model.MOIAutomaticDebitBankAggregation;
import br.com.bellalio.minhaoi.model.MOIAutomaticDebitResponse;
import br.com.bellalio.minhaoi.model.MOICreditCardListResponse;
import br.com.bellalio.minhaoi.model.MOIDataDistribution;
import br.com.bellalio.minhaoi.model.MOIDataDistributionConfirmedRequest;
import br.com.bellalio.minhaoi.model.MOIDataDistributionConfirmedResponse;
import br.com.bellalio.minhaoi.model.MOIDataTransfer;
import br.com.bellalio.minhaoi.model.MOIDataTransferRequest;
import br.com.bellalio.minhaoi.model.MOIDataTransferResponse;
import br.com.bellalio.minhaoi.model.MOIDueDateChangeResponse;
import br.com.bellalio.minhaoi.model.MOIGenericResult;
import br.com.bellalio.minhaoi.model.MOINGTRegisterRequest;
import br.com.bellalio.minhaoi.model.MOINicknameAggregation;
import br.com.bellalio.minhaoi.model.MOIPayInBankCallback;
import br.com.bellalio.minhaoi.model.MOIPdfDownloadCallback;
import br.com.bellalio.minhaoi.model.MOIPlanContentsAggregation;
import br.com.bellalio.minhaoi.model.MOIPurchasePackageRequest;
import br.com.bellalio.minhaoi.model.MOIPurchasePackageResponse;
import br.com.bellalio.minhaoi.model.MOIPurchasePackagesAggregation;
import br.com.bellalio.minhaoi.model.MOIPurchaseProductsAggregation;
import br.com.bellalio.minhaoi.model.MOIQuickAccessAggregation;
import br.com.bellalio.minhaoi.model.MOIRechargeBaseResponse;
import br.com.bellalio.minhaoi.model.MOIRechargeCheckoutObject;
import br.com.bellalio.minhaoi.model.MOIRechargePeriodsContainer;
import br.com.bellalio.minhaoi.model.MOISVAContentPaymentAggregation;
import br.com.bellalio.minhaoi.model.MOITechnicalVisitDateAggregation;
import br.com.bellalio.minhaoi.model.MOITechnicalVisitDateHours;
import br.com.bellalio.minhaoi.model.MOITechnicalVisitListAggregation;
import br.com.bellalio.minhaoi.model.MOITicketInfosResponse;
import br.com.bellalio.minhaoi.model.MOITvServicesResponse;
import br.com.bellalio.minhaoi.model.MOITrustedUnblock;
import br.com.bellalio.minhaoi.model.MOITrustedUnblockRequest;
import br.com.bellalio.minhaoi.model.MOITrustedUnblockResult;
import br.com.bellalio.minhaoi.model.MOIUraRegisterRequest;
import br.com.bellalio.minhaoi.model.MOIUraRegisterResendEmailRequest;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.model.Msisdn;
import br.com.bellalio.minhaoi.model.MsisdnRequestModel;
import br.com.bellalio.minhaoi.model.OnlineBillingRequest;
import br.com.bellalio.minhaoi.model.OnlineBillingResponse;
import br.com.bellalio.minhaoi.model.ProfileDeletion;
import br.com.bellalio.minhaoi.model.TvServiceBean;
import br.com.bellalio.minhaoi.model.chat.NBAOfferChatMessage;
import br.com.bellalio.minhaoi.model.chat.NBAOfferChatMessageRequest;
import br.com.bellalio.minhaoi.model.sva.hire.HirePlansResponse;
import br.com.bellalio.minhaoi.module.billcontestation.model.Contest;
import br.com.bellalio.minhaoi.module.billing.creditcard.model.BillingCreditCardDetail;
import br.com.bellalio.minhaoi.module.billing.creditcard.model.BillingCreditCardLog;
import br.com.bellalio.minhaoi.module.billing.fiber.creditcard.model.BillingFiberCreditCardDetail;
import br.com.bellalio.minhaoi.module.roaming.international.model.dto.DTOInternationalRoamingChangeRequest;
import br.com.bellalio.minhaoi.module.roaming.international.model.dto.DTOInternationalRoamingStatusResult;
import br.com.bellalio.minhaoi.rows.model.RowAggregation;
import br.com.bellalio.oi.shared.model.ConfigurationModel;
import br.com.bellalio.oi.shared.url.UrlConst;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MOILegacyServices {

    /**
     * Interface fields are implicitly static and final, so this string is built once, when the
     * interface is initialized. Anything UrlConst.getMinhaOiHe() returns later is not reflected
     * here.
     */
    String ENDPOINT_VALIDATE_TOKEN_HE = UrlConst.getMinhaOiHe() + "/pre-home/he/validate-token";

    /**
     * The Msisdn object becomes the header value through Retrofit's string conversion, which is
     * toString() unless a registered converter factory supplies another. A null header value is
     * omitted rather than sent empty.
     */
    @GET("/rest/msisdn/token/generate")
    Call<Void> requestSmsCode(@Header("X-MIP-MSISDN") Msisdn msisdn);

    @GET("/rest/services/sms/replaceToken")
    Call<Void> getReplaceSmsToken();

    /**
     * The token goes in a header, not the body. A 2xx status is the only success signal because
     * the response body is discarded.
     */
    @POST("/rest/msisdn/token/verify")
    Call<Void> verifySmsCode(@Header("X-MIP-MSISDN") Msisdn msisdn, @Header("X-MIP-USER-TOKEN") String token);

    @GET("/rest/services/sms/expireToken")
    Call<Void> getInvalidateMipUserToken();

    /**
     * This posts to the fixed "checkout" segment and is read as MOIGenericResult. Passing
     * "checkout" as mode to getRechargeResponse would hit the same URL but be parsed as
     * MOIRechargeBaseResponse.
     */
    @POST("/rest/tvprepaid/{terminal}/recharge/checkout")
    Call<MOIGenericResult> postOITVRechargeCheckout(@Path("terminal") String terminal, @Body MOIRechargeCheckoutObject checkoutObject);

    /**
     * The payment mode becomes a path segment: terminal "T" with mode "m" posts to
     * /rest/tvprepaid/T/recharge/m. Path values are URL-encoded, and a null value throws
     * IllegalArgumentException when the request is built.
     */
    @POST("/rest/tvprepaid/{terminal}/recharge/{mode}")
    Call<MOIRechargeBaseResponse> getRechargeResponse(@Path("terminal") String terminal, @Path("mode") String paymentMode, @Body MOIRechargeCheckoutObject checkoutObject);

    /**
     * The caller supplies the full URL. A relative string is resolved against the base URL, and an
     * absolute one bypasses it.
     */
    @GET
    Call<MOIRechargePeriodsContainer> getRechargePeriods(@Url String url);

    @POST("/rest/2/sva/list")
    Call<MOIPlanContentsAggregation> getPlanContent(@Body MsisdnRequestModel msisdnRequest);

    /**
     * The int period is written in decimal, so 3 posts to /rest/2/sva-payments/list/3.
     */
    @POST("/rest/2/sva-payments/list/{period}")
    Call<MOISVAContentPaymentAggregation> getPlanContentPayments(@Body MsisdnRequestModel msisdnRequest, @Path("period") int period);

    /**
     * Cancellation is a POST, not a DELETE. The line goes in the body, while the subscription and
     * offer identify the target in the path.
     */
    @POST("/rest/2/sva/cancel/{subscriptionId}/{offerKey}")
    Call<MOIGenericResult> deleteSvaSubscription(@Body MsisdnRequestModel msisdnRequestModel, @Path("subscriptionId") String subscriptionId, @Path("offerKey") String offerKey);

    @POST("/rest/1/sva/hire/{offerKey}")
    Call<MOIGenericResult> hirePlan(@Path("offerKey") String offerKey, @Body MsisdnRequestModel msisdnRequestModel);

    @POST("/rest/1/sva/customer-sva")
    Call<HirePlansResponse> getHirePlans(@Body MsisdnRequestModel msisdnRequestModel);

    /**
     * The line is a raw String header here, unlike the Msisdn type used for SMS tokens. A null
     * value drops the header.
     */
    @GET("/rest/product/1/roaming/status")
    Call<DTOInternationalRoamingStatusResult> getInternationalRoamingStatus(@Header("X-MIP-MSISDN") String msisdn);

    /**
     * Enable and disable share one body type; only the endpoint decides which change is made.
     */
    @POST("/rest/product/1/roaming/enable")
    Call<MOIGenericResult> postInternationalRoamingEnable(@Body DTOInternationalRoamingChangeRequest dtoInternationalRoamingStatus);

    @POST("/rest/product/1/roaming/disable")
    Call<MOIGenericResult> postInternationalRoamingDisable(@Body DTOInternationalRoamingChangeRequest dtoInternationalRoamingStatus);

    @GET("/rest/product/{productId}/detail/showchangeduedate")
    Call<DueDateBean> getDueDateChangeData(@Path("productId") String productId);

    /**
     * Posts back a DueDateBean, the same type the matching GET returns, to the same productId.
     */
    @POST("/rest/product/{productId}/detail/changeduedate")
    Call<MOIDueDateChangeResponse> postDueDateChangeData(@Body DueDateBean dueDateInfo, @Path("productId") String productId);

    @POST("/rest/pre-home/validate-token")
    Call<Void> postHomePreValidateToken(@Body HomePreValidateToken data);

    @POST("/rest/pre-home/generate-token")
    Call<Void> postHomePreRequestToken(@Body HomePreRequestToken data);

    @GET("/rest/pre-home/no-products")
    Call<HomePreBean> getHomePreNoProducts();

    @GET("/rest/pre-home/products")
    Call<HomePreBean> getHomePreProducts();

    @POST("/rest/pre-home/ura/register")
    Call<Message> postUraRegister(@Body MOIUraRegisterRequest uraRegister);

    @POST("/rest/pre-home/ura/resend-email")
    Call<Message> postResendEmail(@Body MOIUraRegisterResendEmailRequest uraResendEmail);

    /**
     * The whole target URL comes from the caller, so these requests can reach hosts other than the
     * base URL.
     */
    @POST
    Call<Void> postNgtRegister(@Url final String url, @Body MOINGTRegisterRequest ngtRegister);

    @POST
    Call<Void> postHePositivation(@Url final String url, @Body HomePreValidateToken data);

    /**
     * Path values are encoded by default, so a slash inside billingDate becomes %2F and stays one
     * segment instead of splitting the path.
     */
    @GET("/rest/billing/card/credit/{productGuid}/{billingId}/{billingDate}")
    Call<BillingCreditCardDetail> getBillingForCreditCard(@Path("productGuid") String productGuid, @Path("billingId") String billingId, @Path("billingDate") String billingDate);

    @GET("/rest/send-documents/validate")
    Call<MOIQuickAccessAggregation> getValidateDocument();

    @Multipart
    @POST("/rest/send-documents/send")
    Call<MOIGenericResult> sendDocument(@Header("X-CPF") String cpf, @Header("X-CORE-DOCUMENT-TYPE") String documentType, @Part List<MultipartBody.Part> files);

    /**
     * Same three path values as getBillingForCreditCard, with a log body posted to the log
     * endpoint.
     */
    @POST("/rest/billing/card/log/{productGuid}/{billingId}/{billingDate}")
    Call<Void> postBillingForCreditCardLog(@Path("productGuid") String productGuid, @Path("billingId") String billingId, @Path("billingDate") String billingDate, @Body BillingCreditCardLog body);

    /**
     * No leading slash, so this resolves under the base URL's path. The login type picks the
     * configuration variant through a header.
     */
    @GET("rest/minhaoi/6/config")
    Call<ConfigsAggregation> getMinhaOiConfig(@Header("X-MIP-MINHA-OI-LOGIN-TYPE") String minhaOiLoginType);

    /**
     * Version 7 of the config sends the dxlId in X-MIP-Authorization instead of a login type.
     */
    @GET("rest/minhaoi/7/config")
    Call<ConfigsAggregation> getMinhaOiSocialConfig(@Header("X-MIP-Authorization") String dxlId);

    @POST("/rest/nba-offers/questions")
    Call<NBAOfferChatMessage> postNbaOfferRequest(@Body NBAOfferChatMessageRequest params);

    /**
     * otherMsisdns is a single query parameter; null omits it, and its value is URL-encoded as
     * given.
     */
    @GET("/rest/cingapura/balance/distribution/{mainMsisdn}")
    Call<MOIDataTransfer> getDataTransfer(@Path("mainMsisdn") String mainMsisdn, @Query("otherMsisdns") String otherMsisdns);

    @POST("/rest/cingapura/balance/transfer/{mainMsisdn}")
    Call<MOIDataTransferResponse> postDataTransfer(@Path("mainMsisdn") String mainMsisdn, @Body MOIDataTransferRequest body);

    /**
     * billingId is sent as a custom header, not a query parameter. The update goes to the v2 path.
     */
    @GET("/rest/minhaoi/automaticdebit")
    Call<MOIAutomaticDebitBankAggregation> getAutomaticDebitData(@Header("billingId") String billingId);

    @PUT("/rest/minhaoi/v2/automaticdebit")
    Call<MOIAutomaticDebitResponse> putAutomaticDebitRequest(@Body AutomaticDebitBean params, @Header("billingId") String billingId);

    @GET("/rest/cingapura/{mainMsisdn}/packages/products")
    Call<MOIPurchaseProductsAggregation> getPurchaseProductsList(@Path("mainMsisdn") String mainMsisdn, @Query("otherMsisdns") String otherMsisdns);

    /**
     * Two lines in the path: mainMsisdn and the line the packages are listed or bought for.
     */
    @GET("/rest/cingapura/{mainMsisdn}/{purchaseMsisdn}/packages/list")
    Call<MOIPurchasePackagesAggregation> getPurchasePackagesList(@Path("mainMsisdn") String mainMsisdn, @Path("purchaseMsisdn") String purchaseMsisdn);

    @POST("/rest/cingapura/{mainMsisdn}/{purchaseMsisdn}/packages/buy")
    Call<MOIPurchasePackageResponse> postBuyPackage(@Path("mainMsisdn") String mainMsisdn, @Path("purchaseMsisdn") String purchaseMsisdn, @Body MOIPurchasePackageRequest purchasePackageRequest);

    /**
     * GET and POST share this path. The GET reads the distribution, and the POST sends the
     * confirmed request body.
     */
    @GET("/rest/cingapura/{mainMsisdn}/franchises/distribution")
    Call<MOIDataDistribution> getDataDistribution(@Path("mainMsisdn") String mainMsisdn, @Query("otherMsisdns") String otherMsisdns);

    @POST("/rest/cingapura/{mainMsisdn}/franchises/distribution")
    Call<MOIDataDistributionConfirmedResponse> postDataDistributionConfirmed(@Path("mainMsisdn") String mainMsisdn, @Body MOIDataDistributionConfirmedRequest body);

    /**
     * items is an int, so it is always sent. filter is dropped when null.
     */
    @GET("/rest/cingapura/1/{msisdn}/history-list")
    Call<MOIActionHistoryAggregation> getHistory(@Path("msisdn") String msisdn, @Query("filter") String filter, @Query("items") int items);

    /**
     * An absolute URL ignores the base URL, so this and postNicknames go to a fixed external host
     * regardless of environment.
     */
    @GET("http://nickname-mock.example/lista-de-apelidos")
    Call<MOINicknameAggregation> getNickNames();

    @POST("http://nickname-mock.example/apelidos-sucesso")
    Call<Message> postNicknames(@Body MOINicknameAggregation params);

    /**
     * Listing gives the service orders, dates are fetched per soId, POST creates a schedule, and
     * PUT and DELETE address an existing one by an extra id.
     */
    @GET("/rest/technical-visit/v2/{productGuid}/list")
    Call<MOITechnicalVisitListAggregation> getTechnicalVisitList(@Path("productGuid") String productGuid);

    @GET("/rest/technical-visit/v2/{productGuid}/dates/{soId}")
    Call<MOITechnicalVisitDateAggregation> getTechnicalVisitDates(@Path("productGuid") String productGuid, @Path("soId") String soId);

    @POST("/rest/technical-visit/v2/{productGuid}/{soId}")
    Call<MOIGenericResult> postTechnicalVisitSchedule(@Path("productGuid") String productGuid, @Path("soId") String soId, @Body MOITechnicalVisitDateHours body);

    /**
     * Rescheduling needs idBa in addition to productGuid and soId; the body has the same type as
     * the initial POST.
     */
    @PUT("/rest/technical-visit/v2/{productGuid}/{soId}/{idBa}")
    Call<MOIGenericResult> putTechnicalVisitSchedule(@Path("productGuid") String productGuid, @Path("soId") String soId, @Path("idBa") String idBa, @Body MOITechnicalVisitDateHours body);

    @DELETE("/rest/technical-visit/v2/{productGuid}/{soId}/{id}")
    Call<MOIGenericResult> deleteTechnicalVisit(@Path("productGuid") String productGuid, @Path("soId") String soId, @Path("id") String id);

    @GET("/rest/tvprepaid/{terminal}/recharge/bankslip/id")
    Call<MOITicketInfosResponse> getTicketPaymentInfos(@Path("terminal") String terminal);

    /**
     * The trailing slash is part of the path, so guid "G" posts to
     * /rest/tv/improvementsignal/2/G/. The POST alone carries the version segment 2, while the
     * matching GET does not.
     */
    @POST("/rest/tv/improvementsignal/2/{guid}/")
    Call<MOITvServicesResponse> postSignalImprovement(@Path("guid") String guid);

    @GET("/rest/tv/improvementsignal/{guid}/")
    Call<TvServiceBean> getSignalImprovement(@Path("guid") String guid);

    /**
     * POST and GET share this path. The POST is read as MOITvServicesResponse and the GET as
     * TvServiceBean.
     */
    @POST("/rest/tv/unlock/{guid}/")
    Call<MOITvServicesResponse> postUnlockTv(@Path("guid") String guid);

    @GET("/rest/tv/unlock/{guid}/")
    Call<TvServiceBean> getUnlockTv(@Path("guid") String guid);

    @POST("/rest/feedback")
    Call<DTOAppReviewResponse> postAppReview(@Body DTOAppReview dTOAppReview);

    @GET("rest/verification")
    Call<ConfigurationModel> getVerificationConfigs();

    @POST("/rest/pay-in-bank/callback")
    Call<Void> postPayInBankCallback(@Body MOIPayInBankCallback body);

    /**
     * The PDF and barcode callbacks share one body type and differ only in the final path segment.
     */
    @POST("rest/invoices/1/save/pdf")
    Call<Void> postPdfDownloadCallback(@Body MOIPdfDownloadCallback body);

    @POST("rest/invoices/1/save/barcode")
    Call<Void> barcodeClickCallback(@Body MOIPdfDownloadCallback body);

    @POST("/rest/user/profile/deletion")
    Call<ProfileDeletion> postUserProfileDeletionRequest();

    @GET("/rest/tvprepaid/{terminal}/list/cards")
    Call<MOICreditCardListResponse> getCreditCards(@Path("terminal") String terminal);

    @POST("/rest/onlinebilling/join")
    Call<OnlineBillingResponse> postJoinOnlineBilling(@Body OnlineBillingRequest request);

    /**
     * The account and bundle are sent as headers on a relative path. The PUT below takes only
     * clientNumber.
     */
    @GET("rest/credit/card/update")
    Call<BillingFiberCreditCardDetail> getBillingFiberCreditCardDetail(@Header("clientNumber") String clientNumber, @Header("idBundle") String idBundle);

    @PUT("rest/credit/card/notification")
    Call<Void> putBillingFiberCreditCardError(@Header("clientNumber") String clientNumber);

    /**
     * The caller supplies the rows URL; a relative one is resolved against the base URL.
     */
    @GET
    Call<RowAggregation> getRowsV2(@Url String url);

    @POST("rest/apptarget/callback")
    Call<Void> postAppTargetCallback(@Body final MOIAppTargetCallbackRequest callback);

    /**
     * The line is read by path and unblocked by body, so the POST does not repeat the msisdn in
     * its URL.
     */
    @GET("/rest/trusted-unblock/{msisdn}")
    Call<MOITrustedUnblock> getTrustedUnblockInfo(@Path("msisdn") String msisdn);

    @POST("/rest/trusted-unblock")
    Call<MOITrustedUnblockResult> postTrustedUnblock(@Body MOITrustedUnblockRequest request);

    @GET("/rest/invoices/1/{productGuid}/contestation")
    Call<Contest> getContest(@Path("productGuid") String productGuid);

    @GET
    @Streaming
    Call<ResponseBody> downloadPdf(@Url String pdfUrl);

    @GET
    Call<ResponseBody> downloadHtml(@Url String htmlUrl);

    /** The legacy bonus dialog claims the prepaid bonus for the chosen line. */
    @POST("/rest/prepaid/bonus/require")
    Call<br.com.bellalio.minhaoi.minhaoipre.core.model.MOPBonus> postBonusRequire(@Body br.com.bellalio.minhaoi.minhaoipre.core.model.MOPBonusRequireRequest request);
}
