package br.com.bellalio.minhaoi.notification.service;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;

import br.com.bellalio.aa.notification.AANotificationManager;
import br.com.bellalio.aa.notification.PushNotificationConnectivityCallback;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.interceptor.MOILegacyRestInterceptor;
import br.com.bellalio.minhaoi.dialinterceptor.DialInterceptor;
import br.com.bellalio.minhaoi.model.MOINGTRegisterRequest;
import br.com.bellalio.minhaoi.notification.callback.NGTRegisterCallback;
import br.com.bellalio.minhaoi.notification.util.NotificationHelper;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.MOINGTUtils;
import br.com.bellalio.ngt.builder.McareNgtRequestBuilder;
import br.com.bellalio.oi.shared.url.UrlConst;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.hawk.Hawk;
import com.evdenor.manager.PIOGCMRegistrationIntentService;
import com.evdenor.manager.PIOLogger;

import java.util.Map;

import okhttp3.Response;

import retrofit2.Call;

import timber.log.Timber;

/**
 * Serviço que lida com eventos referentes ao Firebase Cloud Messaging (FCM).
 *
 */
public class FcmListenerService extends FirebaseMessagingService {

    /**
     * Holds the last legacy NGT register call. It is replaced on each token refresh that takes the
     * legacy path.
     */
    public Call<Void> mNgtRegisterCall;

    /**
     * Informa o estado da restrição de dados em segundo plano do app (API 24+).
     *
     * @return nome do estado de restrição, ou "N/A" quando não disponível.
     */
    public String checkBackgroundDataRestricted() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Data Saver status exists only from API 24. Older devices, and any status not listed
        // below, yield "N/A". The result only feeds Crashlytics logs.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            switch (cm.getRestrictBackgroundStatus()) {
                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED:
                    return "RESTRICT_BACKGROUND_STATUS_ENABLED"; // Background data usage is blocked for this app. Wherever possible,
                // the app should also use less data in the foreground.

                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED:
                    return "RESTRICT_BACKGROUND_STATUS_WHITELISTED"; // The app is whitelisted. Wherever possible,
                // the app should use less data in the foreground and background.

                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED:
                    return "RESTRICT_BACKGROUND_STATUS_DISABLED"; // Data Saver is disabled. Since the device is connected, app doesn't need to behave differently.
            }
        }

        return "N/A";
    }


    /**
     * Base for push failures sent to Crashlytics. The whole cause chain is flattened into the
     * message text, and prepareCause always returns null, so no cause is attached.
     */
    public static abstract class PushFailureException extends IllegalStateException {
        @Nullable
        public static Throwable prepareCause(Throwable throwable) {
            return null;
        }

        @NonNull
        public static String prepareMessage(String message, Throwable throwable) {
            // Example: message "X" with a throwable "a" caused by "b" gives "X;", newline, "a;",
            // newline, "b". A null throwable yields just the message.
            StringBuilder sb = new StringBuilder(message);
            while (throwable != null) {
                sb.append(';').append('\n');
                sb.append(throwable.getMessage());
                final Throwable previous = throwable;
                throwable = throwable.getCause();
                // Stops when a throwable reports itself as its own cause, so that chain ends
                // instead of repeating.
                if(previous == throwable){
                    break;
                }
            }
            return sb.toString();
        }

        public PushFailureException(String message, Throwable throwable) {
            super(prepareMessage(message, throwable), prepareCause(throwable));
        }
    }


    public static class PushImageLoadFailureException extends PushFailureException {
        public PushImageLoadFailureException(String message, Throwable throwable) {
            super(message, throwable);
        }

    }


    public static class PushCallbackFailureException extends PushFailureException {
        public PushCallbackFailureException(String message, Throwable throwable) {
            super(message, throwable);
        }
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        // AppsFlyer uninstall-tracking pushes are dropped before any logging or display. Both key
        // spellings are checked.
        if (remoteMessage.getData().containsKey("af-uinstall-tracking") || remoteMessage.getData().containsKey("af-uninstall-tracking")) {
            return;
        }

        Timber.v("Push message received from: %s", remoteMessage.getFrom());
        Map<String, String> messageData = remoteMessage.getData();

        // Mensagens tratadas pelo DialInterceptor
        if(DialInterceptor.handleFcmMessage(this, messageData)) {
            // A message the DialInterceptor consumes never reaches the notification code below.
            return;
        }

        // Every data entry is copied as a string extra, so both notification paths get the same
        // payload on one Intent.
        Bundle bundle = new Bundle();
        for (String key : messageData.keySet()) {
            bundle.putString(key, messageData.get(key));
        }
        Intent newIntent = new Intent();
        newIntent.putExtras(bundle);

        // AA messages go to AANotificationManager. Everything else is handed to the NGT
        // NotificationHelper.
        if (AANotificationManager.Companion.isAANotification(getApplicationContext(), messageData)) {
            // The first callback tracks the image load and the second the received-push callback
            // request. Each outcome sends its own analytics event, and error or failure also
            // records to Crashlytics.
            AANotificationManager.Companion.showNotification(getApplicationContext(), messageData, R.drawable.moi_logo_uncolored, newIntent, new PushNotificationConnectivityCallback() {
                @Override
                public void onSuccess() {
                    AnalyticsWrapper.eventToFirebase(FcmListenerService.this.getApplicationContext(), "AA_PUSH_IMG_LOAD_SUCCESS", null);
                }

                @Override
                public void onError(Response response) {
                    AnalyticsWrapper.eventToFirebase(FcmListenerService.this.getApplicationContext(), "AA_PUSH_IMG_LOAD_ERROR", null);
                    FirebaseCrashlytics.getInstance().log("Push image error -> code: " + response.code() + " message:" + response.message() + " url: " + response.request().url());
                    FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("AA_PUSH_IMG_LOAD_ERROR"));
                }

                @Override
                public void onFailure(String actionName, Exception e) {
                    AnalyticsWrapper.eventToFirebase(FcmListenerService.this.getApplicationContext(), "AA_PUSH_IMG_LOAD_FAILURE", null);
                    // Failures carry no response to log, so the Data Saver state is logged
                    // instead.
                    FirebaseCrashlytics.getInstance().log("Battery/Data saver mode -> " + checkBackgroundDataRestricted());
                    FirebaseCrashlytics.getInstance().recordException(new PushImageLoadFailureException("AA_PUSH_IMG_LOAD_FAILURE", e));
                }
            }, new PushNotificationConnectivityCallback() {
                @Override
                public void onSuccess() {
                    AnalyticsWrapper.eventToFirebase(FcmListenerService.this.getApplicationContext(), "AA_RECEIVED_PUSH_CB_REQ_SUCCESS", null);
                }

                @Override
                public void onError(Response response) {
                    AnalyticsWrapper.eventToFirebase(FcmListenerService.this.getApplicationContext(), "AA_RECEIVED_PUSH_CB_REQ_ERROR", null);
                    FirebaseCrashlytics.getInstance().log("Push image error -> code: " + response.code() + " message:" + response.message() + " url: " + response.request().url());
                    FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("AA_RECEIVED_PUSH_CB_REQ_ERROR"));
                }

                @Override
                public void onFailure(String actionName, Exception e) {
                    AnalyticsWrapper.eventToFirebase(FcmListenerService.this.getApplicationContext(), "AA_RECEIVED_PUSH_CB_REQ_FAILURE", null);
                    FirebaseCrashlytics.getInstance().log("Battery/Data saver mode -> " + checkBackgroundDataRestricted());
                    FirebaseCrashlytics.getInstance().recordException(new PushCallbackFailureException("AA_RECEIVED_PUSH_CB_REQ_FAILURE", e));
                }
            });
        } else {
            NotificationHelper ngtHelper = new NotificationHelper();

            ngtHelper.onMessage(getApplicationContext(), newIntent);
        }
    }

    /**
     * Called when a new token for the default Firebase project is generated.
     *
     * @param refreshedToken specic token from FCM refreshed for the project being executed
     */
    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);

        Timber.d("Refreshed token: %s", refreshedToken);

        // atualiza o token do FCM no appsflyer
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), refreshedToken);

        // Repassa o token ao DialInterceptor
        DialInterceptor.setFcmToken(this, refreshedToken);

        // Registra o token obtido no Responsys.
        try {
            // Kept in its own try so a Responsys error cannot stop the NGT and AAds registrations
            // that follow.
            PIOLogger.i("PIOIIDLS oTR Token refreshed");
            Intent intent = new Intent(this, PIOGCMRegistrationIntentService.class);
            // JobIntentService needs the same job id every time work is enqueued for this service
            // class.
            JobIntentService.enqueueWork(getApplicationContext(), PIOGCMRegistrationIntentService.class, 5000, intent);
        } catch (Exception e) {
            Timber.e(e, "Error atualizando FCM token no responsys.");
        }

        // Obtém o ngtToken
        String ngtToken = null;

        // NGT uses a separate FirebaseApp named "NGT". Its token is fetched synchronously with
        // Tasks.await, which blocks this thread. Any failure, including that app not being
        // initialised, leaves ngtToken null.
        try {
            FirebaseApp firebaseApp = FirebaseApp.getInstance("NGT");
            FirebaseMessaging firebaseMessaging = firebaseApp.get(FirebaseMessaging.class);
            ngtToken = Tasks.await(firebaseMessaging.getToken());
        } catch (Throwable e) {
            Timber.e(e, "Error getting legacy token on token refresh");
        }

        // MSISDN e deviceId pra registro
        String deviceId = NotificationHelper.getAndroidODeviceId(getApplicationContext());

        // Determina a estrategia de uso
        if(Hawk.contains("PREFERENCE_HEADER_AUTHORIZATION") && Hawk.contains("MOP_MSISDN")) {
            // Estrategia MOP, recria o builder pra fazer o registro NGT
            String msisdn = Hawk.get("MOP_MSISDN");

            // Registration happens only on the MOP path (auth header and MSISDN in Hawk) or the
            // legacy path (user token). With neither stored, NGT and AAds are both skipped. Here
            // the NGT register needs an NGT token, but the AAds call below runs even when it is
            // null.
            if(ngtToken != null) {
                // A fresh builder is configured on every refresh, pointing at the MOP base URL and
                // sending the MSISDN as user key.
                McareNgtRequestBuilder.with(getApplicationContext())
                        .setApplicationId(getApplicationContext().getString(R.string.mop_ngt_application_id))
                        .setBaseUrl(UrlConst.getMopBaseUrl())
                        .setRegisterUrl(UrlConst.getMopBaseUrl() + UrlConst.NGT_PUSH_REGISTER)
                        .setToken(ngtToken)
                        .setFcmToken(refreshedToken)
                        .setUserKey(msisdn)
                        .addInterceptor(new MOINGTUtils.AuthorizationInterceptor())
                        .addInterceptor(new MOILegacyRestInterceptor(getApplicationContext()))
                        .build()
                        .callRegister();
            }

            // Registra no AAds.
            AANotificationManager.Companion.registerForPushNotification(getApplicationContext(), ngtToken, deviceId, refreshedToken);
        } else if(Hawk.contains("MINHAOI_USER_TOKEN")) {
            // Estrategia legacy, usa o serviço de registro NGT
            if(ngtToken != null && !TextUtils.isEmpty(deviceId)) {
                // Prepara o body
                MOINGTRegisterRequest body = new MOINGTRegisterRequest(ngtToken, deviceId, refreshedToken);
                // The legacy register needs both the NGT token and a non-empty device id. Its
                // result goes to NGTRegisterCallback, which marks registration only for auto-login
                // accounts.
                MOILegacyRestFactory restFactory = new MOILegacyRestFactory(getApplicationContext());

                mNgtRegisterCall = restFactory.getServices().postNgtRegister(UrlConst.getNGTRegisterUrl(), body);
                mNgtRegisterCall.enqueue(new NGTRegisterCallback(getApplicationContext()));
            }

            // Registra no AAds.
            registerArtemisAdsNotification(deviceId, ngtToken, refreshedToken);
        }
    }

    /**
     * Método usado pra registrar o ID do device pra permitir envio de notificação via SDK do Artemis Ads
     * O ID do device é o próprio device id do Android O+.
     *
     * @param deviceId id do device no Android O+
     * @param ngtToken token de realização do registro via SDKs NGT
     * @param refreshedToken token do FCM
     */
    public final void registerArtemisAdsNotification(String deviceId, String ngtToken, String refreshedToken) {
        // An empty device id registers nothing with AAds. Otherwise the NGT token is used when
        // present, falling back to the FCM-token-only overload.
        if(!TextUtils.isEmpty(deviceId)) {
            if(ngtToken != null) {
                // Registra o ID do device via ID e token do NGT
                AANotificationManager.Companion.registerForPushNotification(getApplicationContext(), ngtToken, deviceId, refreshedToken);
            } else {
                // Registra o ID do device via FCM token
                AANotificationManager.Companion.registerForPushNotification(getApplicationContext(), refreshedToken, deviceId);
            }
        }
    }
}// end FcmListenerService
