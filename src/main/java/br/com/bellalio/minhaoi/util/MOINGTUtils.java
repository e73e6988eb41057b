/*
 * Registers the device for push notifications, reports notification actions, and unregisters the
 * device, against the NGT endpoints. Every public method starts an AsyncTask whose background step
 * only requests the Firebase Messaging token. The real work runs in the token task's completion
 * listener, which builds a McareNgtRequestBuilder request with that token and calls register,
 * callback or unregister. The cpf is read once, in the constructor, from the ConfigsBean stored
 * under PREF_MOI_HOME. The callback and the no-argument unregister do nothing when the cpf is
 * empty, so an instance must be created while that key is still stored.
 */
package br.com.bellalio.minhaoi.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import br.com.bellalio.aa.notification.AANotificationManager;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.interceptor.MOILegacyAuthorizationInterceptor;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.interceptor.MOILegacyRestInterceptor;
import br.com.bellalio.minhaoi.model.ConfigsBean;
import br.com.bellalio.minhaoi.notification.util.NotificationHelper;
import br.com.bellalio.ngt.builder.McareNgtRequestBuilder;
import br.com.bellalio.oi.shared.url.UrlConst;

import com.google.firebase.messaging.FirebaseMessaging;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class MOINGTUtils {

    /**
     * Used inside the token listeners to read resources, get device ids and build requests.
     */
    Context context;
    /**
     * Stays null when PREF_MOI_HOME holds no ConfigsBean.
     */
    String cpf;

    public MOINGTUtils(Context context) {
        this.context = context;
        final ConfigsBean configsBean = Hawk.get("PREF_MOI_HOME");
        if (configsBean != null) {
            cpf = configsBean.getUserInfo().getCpf();
        }
    }

    /**
     * Registers whether or not a cpf is known. When the token task succeeds, it registers with
     * AANotificationManager, then calls the NGT register URL under the MOP base URL with the MOI
     * application id. It passes the token as both token and FCM token, and the secure Android id
     * as serial.
     */
    @SuppressLint("StaticFieldLeak")
    public void registerInBackground() {
        new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... voids) {
                // Array holder so the listeners can update the message
                final String[] msg = {""};
                try {
                    FirebaseMessaging.getInstance().getToken()
                            .addOnCompleteListener(task -> {
                                // A failed token task stops here, so neither registration runs and
                                // msg[0] is left to the failure listener.
                                if (!task.isSuccessful()) return;
                                String token = task.getResult();
                                String deviceId = NotificationHelper.getAndroidODeviceId(context);
                                AANotificationManager.Companion.registerForPushNotification(context, token, deviceId, token);

                                McareNgtRequestBuilder
                                        .with(context)
                                        .setApplicationId(context.getString(R.string.moi_ngt_application_id))
                                        .setBaseUrl(UrlConst.getMopBaseUrl())
                                        .setRegisterUrl(UrlConst.getNGTRegisterUrl())
                                        .setToken(token)
                                        .setFcmToken(token)
                                        .setSerial(DeviceUtils.getSecureAndroidId(context))
                                        .addInterceptor(new MOILegacyAuthorizationInterceptor())
                                        .addInterceptor(new MOILegacyRestInterceptor(context))
                                        .build()
                                        .callRegister();

                                msg[0] = "Device registered, token = " + token;
                            })
                            .addOnFailureListener(e -> msg[0] = "Error :" + e.getMessage());

                } catch (Exception e) {
                    msg[0] = "Error :" + e.getMessage();
                }
                return msg[0];
            }

            @Override
            public void onPostExecute(String msg) {
                Timber.d(msg);
            }
        }.execute(null, null, null);
    }

    /**
     * Sends the callback for trackingId and notificationAction, with source "NGT", to the NGT
     * callback URL. The request is keyed by cpf and authorized through AuthorizationInterceptor;
     * without a cpf nothing is sent.
     */
    @SuppressLint("StaticFieldLeak")
    public void noticicationCallbackInBackground(String trackingId,
            McareNgtRequestBuilder.McareNgtNotificationAction notificationAction) {
        if (!TextUtils.isEmpty(cpf)) {
            new AsyncTask<Void, Void, String>() {
                @Override
                public String doInBackground(Void... voids) {
                    String msg = "";
                    try {

                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                            try {
                                // getResult throws when the token task failed; the surrounding
                                // catch logs that, and no callback is sent.
                                String token = task.getResult();

                                McareNgtRequestBuilder
                                        .with(context)
                                        .setApplicationId(context.getString(R.string.moi_ngt_application_id))
                                        .setBaseUrl(UrlConst.getNgtBaseUrl())
                                        .setCallbackUrl(UrlConst.getNgtCallbackUrl())
                                        .setToken(token)
                                        .setFcmToken(token)
                                        .setUserKey(cpf)
                                        .addInterceptor(new AuthorizationInterceptor())
                                        .addInterceptor(new MOILegacyRestInterceptor(context))
                                        .build()
                                        .callCallback(trackingId, notificationAction, "NGT");
                            } catch (Throwable throwable) {
                                Timber.e(throwable, "Failed to send ngt callback");
                            }
                        });


                    } catch (Throwable throwable) {
                        msg = "Error :" + throwable.getMessage();
                    }
                    return msg;
                }

                @Override
                public void onPostExecute(String msg) {
                    Timber.d(msg);
                }
            }.execute(null, null, null);
        }
    }

    /**
     * Unregisters the cpf-keyed registration, first from AANotificationManager and then from the
     * NGT unregister URL under UrlConst.getMinhaOiUrl, using the MOI application id and
     * NotificationHelper.getAndroidODeviceId as serial. No interceptors are added here, unlike the
     * callback and the msisdn overload.
     */
    @SuppressLint("StaticFieldLeak")
    public void unregisterInBackground() {
        if (!TextUtils.isEmpty(cpf)) {
            new AsyncTask<Void, Void, String>() {
                @Override
                public String doInBackground(Void... voids) {
                    String msg = "";
                    try {
                        // The listener runs when the token task completes, outside this try block.
                        // Exceptions inside it, including getResult on a failed task, are logged
                        // by its own catch.
                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                            try {
                                String token = task.getResult();

                                String deviceId = NotificationHelper.getAndroidODeviceId(context);
                                AANotificationManager.Companion.unregisterForPushNotification(context, token, deviceId);

                                McareNgtRequestBuilder
                                        .with(context)
                                        .setApplicationId(context.getString(R.string.moi_ngt_application_id))
                                        .setBaseUrl(UrlConst.getMinhaOiUrl())
                                        .setUnregisterUrl(UrlConst.getNgtUnregisterUrl())
                                        .setToken(token)
                                        .setFcmToken(token)
                                        .setUserKey(cpf)
                                        .setSerial(NotificationHelper.getAndroidODeviceId(context))
                                        .build()
                                        .callUnregister();


                                Timber.d("Device unregistered, token = %s", token);
                            } catch (Throwable throwable) {
                                Timber.e(throwable, "Failed to unregister");
                            }
                        });

                    } catch (Throwable throwable) {
                        msg = "Error :" + throwable.getMessage();
                    }
                    return msg;
                }

                @Override
                public void onPostExecute(String msg) {
                    Timber.d(msg);
                }
            }.execute(null, null, null);
        }
    }

    /**
     * Unregisters a registration made under the MOP application id, using "55" followed by msisdn
     * as the user key, so msisdn X is sent as 55X. No FCM token or serial is set, and an empty or
     * null msisdn sends nothing.
     */
    @SuppressLint("StaticFieldLeak")
    public void unregisterInBackground(String msisdn) {
        if (!TextUtils.isEmpty(msisdn)) {
            new AsyncTask<Void, Void, String>() {
                @Override
                public String doInBackground(Void... voids) {
                    String msg = "";
                    try {
                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                            try {
                                String token = task.getResult();
                                String deviceId = NotificationHelper.getAndroidODeviceId(context);
                                AANotificationManager.Companion.unregisterForPushNotification(context, token, deviceId);

                                McareNgtRequestBuilder
                                        .with(context)
                                        .setApplicationId(context.getString(R.string.mop_ngt_application_id))
                                        .setBaseUrl(UrlConst.getMopBaseUrl())
                                        .setUnregisterUrl(UrlConst.getNgtUnregisterUrl())
                                        .setToken(token)
                                        .setUserKey("55" + msisdn)
                                        .addInterceptor(new AuthorizationInterceptor())
                                        .addInterceptor(new MOILegacyRestInterceptor(context))
                                        .build()
                                        .callUnregister();

                                Timber.d("Device unregistered, token = %s", token);
                            } catch (Throwable throwable) {
                                Timber.e(throwable, "Failed to unregister");
                            }
                        });

                    } catch (Throwable throwable) {
                        msg = "Error :" + throwable.getMessage();
                    }

                    return msg;
                }

                @Override
                public void onPostExecute(String msg) {
                    Timber.d(msg);
                }
            }.execute(null, null, null);
        }
    }

    /**
     * Adds X-MIP-Authorization with the value stored under PREFERENCE_HEADER_AUTHORIZATION when
     * that key exists; otherwise the request goes on unchanged. addHeader appends, so a header of
     * the same name already on the request is kept alongside the new one. The callback and the
     * msisdn unregister use this interceptor, while registration uses
     * MOILegacyAuthorizationInterceptor.
     */
    public static class AuthorizationInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();

            if (Hawk.contains("PREFERENCE_HEADER_AUTHORIZATION")) {
                builder.addHeader("X-MIP-Authorization", Hawk.get("PREFERENCE_HEADER_AUTHORIZATION", ""));
            }

            request = builder.build();

            return chain.proceed(request);
        }
    }

}
