/*
 * Registers the device for push notifications, reports a notification action, or unregisters the
 * device, each as a one-shot AsyncTask. Every task does the same steps: it fetches an FCM token
 * for the configured sender id, builds a McareNgtRequestBuilder with the application id, a base
 * URL, one endpoint, the token, a user key and two interceptors, then fires the matching call. The
 * only state shared by the three methods is the Context and msisdn passed to the constructor. A
 * short result message is logged on the main thread once the task finishes.
 */
package br.com.bellalio.minhaoi.minhaoipre.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.util.MOINGTUtils.AuthorizationInterceptor;
import br.com.bellalio.minhaoi.minhaoipre.core.network.interceptor.RestInterceptor;
import br.com.bellalio.ngt.builder.McareNgtRequestBuilder;
import br.com.bellalio.oi.shared.url.UrlConst;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import timber.log.Timber;

public class MOPNGTUtils {

    Context context;

    String msisdn;

    /**
     * Both values are kept for the object's lifetime and read by every background task, so the
     * Context must still be usable when a task runs.
     */
    public MOPNGTUtils(Context context, String msisdn){
        this.context = context;
        this.msisdn = msisdn;
    }

    @SuppressWarnings("unchecked")
    public void registerInBackground() {
        // A null or empty msisdn skips the whole request, so nothing is sent and nothing is
        // logged.
        if(!TextUtils.isEmpty(msisdn)) {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    String msg;
                    try {
                        // The token is requested again on each call with the "FCM" scope. This
                        // call blocks and can throw IOException, which is why it runs inside
                        // doInBackground.
                        String token = FirebaseInstanceId.getInstance().getToken(context.getString(R.string.mop_ngt_sender_id), "FCM");
                        // Registration points both the base URL and the register endpoint at the
                        // MOP host and uses the msisdn exactly as stored as the user key.
                        McareNgtRequestBuilder.with(context)
                                .setApplicationId(context.getString(R.string.mop_ngt_application_id))
                                .setBaseUrl(UrlConst.getMopBaseUrl())
                                .setRegisterUrl(UrlConst.getMopBaseUrl() + UrlConst.NGT_MOP_PUSH_REGISTER)
                                .setToken(token)
                                .setUserKey(msisdn)
                                .addInterceptor(new AuthorizationInterceptor())
                                .addInterceptor(new RestInterceptor(context))
                                .build()
                                .callRegister();
                        msg = "Device registered";
                    } catch (IOException ex) {
                        msg = "Error :" + ex.getMessage();
                    }
                    return msg;
                }

                @Override
                protected void onPostExecute(String msg) {
                    // onPostExecute runs on the main thread, so the result is only logged, after
                    // the network work has finished.
                    Timber.d(msg);
                }
            }.execute(null, null, null);
        }
    }

    /**
     * trackingId and notificationAction are captured by the task and forwarded unchanged to
     * callCallback along with the fixed "NGT" value.
     */
    @SuppressWarnings("unchecked")
    public void noticicationCallbackInBackground(final String trackingId, final McareNgtRequestBuilder.McareNgtNotificationAction notificationAction) {
        if(!TextUtils.isEmpty(msisdn)) {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    String msg;
                    try {
                        String token = FirebaseInstanceId.getInstance().getToken(context.getString(R.string.mop_ngt_sender_id), "FCM");
                        // Unlike registration, this request uses the NGT base URL and callback URL
                        // rather than the MOP register endpoint.
                        McareNgtRequestBuilder.with(context)
                                .setApplicationId(context.getString(R.string.mop_ngt_application_id))
                                .setBaseUrl(UrlConst.getNgtBaseUrl())
                                .setCallbackUrl(UrlConst.getNgtCallbackUrl())
                                .setToken(token)
                                .setUserKey(msisdn)
                                .addInterceptor(new AuthorizationInterceptor())
                                .addInterceptor(new RestInterceptor(context))
                                .build()
                                .callCallback(trackingId, notificationAction, "NGT");
                        msg = "Device registered";
                    } catch (IOException ex) {
                        msg = "Error :" + ex.getMessage();
                    }
                    return msg;
                }

                @Override
                protected void onPostExecute(String msg) {
                    Timber.d(msg);
                }
            }.execute(null, null, null);
        }
    }

    @SuppressWarnings("unchecked")
    public void unregisterInBackground() {
        if(!TextUtils.isEmpty(msisdn)) {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    String msg;
                    try {
                        String token = FirebaseInstanceId.getInstance().getToken(context.getString(R.string.mop_ngt_sender_id), "FCM");
                        // Unregistration uses the MOP base URL with the NGT unregister URL. It
                        // prefixes the user key with "55", so a stored "21912345678" is sent as
                        // "5521912345678", while registration sends the msisdn without the prefix.
                        McareNgtRequestBuilder.with(context)
                                .setApplicationId(context.getString(R.string.mop_ngt_application_id))
                                .setBaseUrl(UrlConst.getMopBaseUrl())
                                .setUnregisterUrl(UrlConst.getNgtUnregisterUrl())
                                .setToken(token)
                                .setUserKey("55" + msisdn)
                                .addInterceptor(new AuthorizationInterceptor())
                                .addInterceptor(new RestInterceptor(context))
                                .build()
                                .callUnregister();
                        msg = "Device unregistered";
                    } catch (IOException ex) {
                        msg = "Error :" + ex.getMessage();
                    }
                    return msg;
                }

                @Override
                protected void onPostExecute(String msg) {
                    Timber.d(msg);
                }
            }.execute(null, null, null);
        }
    }
}
