/*
 * Turns an incoming push Intent into a posted Android notification. onMessage passes the
 * application context and SplashActivity to notificaCliente. notificaCliente picks a tap target
 * from the "type" extra and reports receipt through MOINGTUtils for every type except MOP_TYPE. It
 * then builds the notification on the general channel and posts it at once, or after BitmapLoad
 * has fetched the "image" URL. Notification ids come from the static
 * MOIBaseActivity.notificationCounter, which is incremented on each post, while generateRandomId
 * only supplies PendingIntent request codes. On Android O and later, createNotificationChannel
 * must have run before posting, because the builder names the channel returned by
 * getGeneralChannelId.
 */
package br.com.bellalio.minhaoi.notification.util;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.splash.SplashActivity;
import br.com.bellalio.minhaoi.notification.receiver.NotificationMoiDismissBroadcastReceiver;
import br.com.bellalio.minhaoi.util.DeviceUtils;
import br.com.bellalio.minhaoi.util.MOINGTUtils;
import br.com.bellalio.minhaoi.util.PermissionHelper;
import br.com.bellalio.ngt.builder.McareNgtRequestBuilder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.security.SecureRandom;

import timber.log.Timber;

/**
 * Keeps no state of its own; the shared state it touches is the static counter in MOIBaseActivity.
 */
public class NotificationHelper {

    /**
     * Passing the application context means the context kept by BitmapLoad and by the
     * PendingIntents is not tied to the caller's lifetime.
     */
    public void onMessage(Context context, Intent parameters) {
        Timber.i("push received");
        notificaCliente(context.getApplicationContext(), parameters, SplashActivity.class);
    }

    /**
     * A notification is posted even without an "alert" extra; it then has an empty text and no tap
     * action, because result stays null.
     */
    public void notificaCliente(Context context, Intent intent, Class<?> targetActivity) {

        Intent result = null;
        String url = "";
        String message = "";
        // Used only as the request code of the content and dismiss PendingIntents. The
        // notification itself is posted under MOIBaseActivity.notificationCounter.
        int notificationId = generateRandomId();
        if (intent.hasExtra("alert")) {
            message = intent.getStringExtra("alert");
        }

        // Requires the intent to carry extras, since getExtras() is dereferenced directly; a
        // missing "TRAKING_ID" becomes "", and that empty id still goes to the callback and the
        // dismiss intent.
        String trackingId = intent.getExtras().getString("TRAKING_ID", "");

        // On Android O and later the builder is bound to this channel id, so the channel must
        // already exist for the notification to appear.
        NotificationCompat.Builder builderNotification = new NotificationCompat.Builder(context, getGeneralChannelId(context));

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if (intent.hasExtra("alert")) {
            final String type = intent.getStringExtra("type");

            Intent i = null;

            // The hasExtra check short-circuits before startsWith, so a push without "target"
            // never calls startsWith on a null string.
            if ("EXTERNAL_TYPE".equals(type)) {
                if (intent.hasExtra("target") && (intent.getStringExtra("target").startsWith("http://")
                        || intent.getStringExtra("target").startsWith("https://"))) {
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("target")));
                }
            } else if ("INTERNAL_TYPE".equals(type)) {
                // INTERNAL_TYPE copies every push extra and adds MAIN/LAUNCHER, so the intent
                // resolves like a launcher start of targetActivity; setFlags replaces all flags
                // with FLAG_ACTIVITY_NEW_DOCUMENT.
                i = new Intent(context, targetActivity);
                i.putExtras(intent.getExtras());
                i.putExtra("NOTIFICATION_EVENT", "NOTIFICATION_EVENT_SHOW_DETAIL");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                i.setAction(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_LAUNCHER);
            } else if ("MOP_TYPE".equals(type)) {
                // MOP_TYPE forwards only the target, under EXTRA_NOTIFICATION_TARGET, and sets no
                // flags.
                i = new Intent(context, targetActivity);
                if (intent.hasExtra("target")) {
                    i.putExtra("EXTRA_NOTIFICATION_TARGET", intent.getStringExtra("target"));
                }
            } else {
                // Any other type, including a missing one, is handled like INTERNAL_TYPE but
                // without the MAIN action and LAUNCHER category.
                i = new Intent(context, targetActivity);
                i.putExtras(intent.getExtras());
                i.putExtra("NOTIFICATION_EVENT", "NOTIFICATION_EVENT_SHOW_DETAIL");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            }

            // MOP pushes skip the RECEIVED callback and get no dismiss broadcast; every other type
            // reports receipt now and reports again on swipe-away.
            if (!"MOP_TYPE".equals(type)) {
                new MOINGTUtils(context)
                        .noticicationCallbackInBackground(trackingId,
                                McareNgtRequestBuilder.McareNgtNotificationAction.RECEIVED);
                builderNotification.setDeleteIntent(createOnDismissedMoiIntent(context, notificationId, trackingId));
            }

            // external targets that are not http(s) leave no intent to open
            if (i != null) {
                // These extras are put after the copied push extras, so they overwrite any
                // same-named keys that came with the push.
                i.putExtra("READ_TRACKING_ID", trackingId);
                i.putExtra("READ_NOTIFICATION_TYPE", type);
            }
            result = i;
        }

        // The request code is drawn from 1000 to 9998, so two pushes share a PendingIntent only if
        // they draw the same code; FLAG_UPDATE_CURRENT then gives the older notification's tap the
        // newer extras.
        if (result != null) {
            // The per-push request code keeps pushes whose intents differ only in extras from
            // sharing one PendingIntent, so each notification keeps its own extras.
            builderNotification.setContentIntent(PendingIntent.getActivity(context, notificationId,
                    result, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        // The title falls back to the app name; url stays "" unless an "image" extra is present.
        String title = intent.hasExtra("title") ? intent.getStringExtra("title") : context.getString(R.string.app_name);
        url = intent.hasExtra("image") ? intent.getStringExtra("image") : url;

        builderNotification.setSmallIcon(R.drawable.moi_ic_app);
        builderNotification.setContentTitle(title);
        builderNotification.setContentText(message);
        builderNotification.setWhen(System.currentTimeMillis());
        builderNotification.setAutoCancel(true);
        builderNotification.setTicker(message);
        // Sound, defaults and vibration set on the builder apply below Android O; from O onwards
        // the channel's own settings govern them.
        builderNotification.setSound(sound);
        builderNotification.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        builderNotification.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        builderNotification.setVibrate(new long[]{300});

        // The image branch does not use this Notification; BitmapLoad builds a new one from the
        // same builder after changing its style.
        Notification noti = builderNotification.build();

        // Webview targets ignore any image and post under the current counter, then increment it,
        // so the next push gets a new id.
        if (intent.hasExtra("target") && intent.getStringExtra("target").startsWith("webview://")) {
            mNotifyMgr.notify(context.getApplicationContext().getPackageName(), MOIBaseActivity.notificationCounter++, noti);
        } else {
            // TextUtils.isEmpty also treats null as empty, so an "image" extra holding null posts
            // without an image.
            if (!TextUtils.isEmpty(url)) {
                // chamando a task de bitmap pra efetivamente enviar
                new BitmapLoad(context, title, message, builderNotification, context.getApplicationContext().getPackageName())
                        .execute(url);
            } else {
                // The tag is always the package name, so the counter value alone tells
                // notifications apart; a repeated value would replace the earlier notification.
                mNotifyMgr.notify(context.getApplicationContext().getPackageName(), MOIBaseActivity.notificationCounter++, noti);
            }
        }
    }

    /**
     * Without FLAG_UPDATE_CURRENT, a matching PendingIntent that already exists (same request code
     * and receiver; extras are not compared) is returned unchanged, still carrying its own
     * tracking id.
     */
    public final PendingIntent createOnDismissedMoiIntent(Context context, int notificationId, String trackingId) {
        Intent intent = new Intent(context, NotificationMoiDismissBroadcastReceiver.class);
        intent.putExtra("DISMISS_TRACKING_ID", trackingId);
        return PendingIntent.getBroadcast(context.getApplicationContext(), notificationId, intent,
                PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * nextInt(8999) yields 0 to 8998, so the result is always a four-digit number from 1000 to
     * 9998.
     */
    public final int generateRandomId() {
        SecureRandom random = new SecureRandom();
        return random.nextInt(8999) + 1000;
    }

    /**
     * Does nothing below Android O; the channel id is read from the same string resource that
     * getGeneralChannelId uses.
     */
    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.notification_general_channel_name);
            String description = context.getString(R.string.notification_general_channel_desc);
            String channelId = context.getString(R.string.notification_general_channel_id);

            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    name,
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            channel.setDescription(description);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // A null manager skips channel creation silently, and later posts then name a channel
            // that may not exist.
            if (notificationManager != null) {
                // On failure the channel's toString and Gson JSON are stored as Crashlytics keys
                // before rethrowing, so the crash report carries the channel details.
                try {
                    notificationManager.createNotificationChannel(channel);
                } catch (RuntimeException e) {
                    FirebaseCrashlytics.getInstance().setCustomKey("channel", channel.toString());
                    FirebaseCrashlytics.getInstance().setCustomKey("c_json", new Gson().toJson(channel));
                    throw e;
                }
            }
        }
    }

    /**
     * Shared with createNotificationChannel, so the builder and the created channel always use the
     * same id.
     */
    public static String getGeneralChannelId(Context context) {
        return context.getString(R.string.notification_general_channel_id);
    }

    /**
     * From Android O the value is read directly from ANDROID_ID; below O it needs READ_PHONE_STATE
     * granted, and otherwise it returns "", which callers must handle.
     */
    public static String getAndroidODeviceId(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            if (PermissionHelper.isPermissionGranted(context.getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
                return DeviceUtils.getSecureAndroidId(context.getApplicationContext());
            } else {
                return "";
            }
        }
    }

    /**
     * Downloads the notification image off the main thread, then posts the notification under the
     * current counter and increments it.
     */
    public class BitmapLoad extends AsyncTask<String, Void, Bitmap> {

        /**
         * Kept for onPostExecute, where it is used to look up the NotificationManager.
         */
        public Context mContext;
        public String mTitle;
        public String mMessage;
        public NotificationCompat.Builder mNotificationBuilder;
        /**
         * Used as the notification tag; notificaCliente always passes the package name.
         */
        public String mTag;

        public BitmapLoad(Context context, String title, String message, NotificationCompat.Builder notificationBuilder, String tag) {
            mContext = context;
            mTitle = title;
            mMessage = message;
            mNotificationBuilder = notificationBuilder;
            mTag = tag;
        }

        /**
         * Picasso's get() blocks, so it must run here, off the main thread; only urls[0] is read,
         * and an IOException yields null.
         */
        @Override
        public Bitmap doInBackground(String... urls) {
            Bitmap mIcon11 = null;
            try {
                mIcon11 = Picasso.with(mContext).load(urls[0]).get();
            } catch (IOException e) {
                Timber.tag("NotificationReceiver").e("Error getting bitmap");
            }
            return mIcon11;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A null bitmap still posts the notification, keeping the BigTextStyle that
            // notificaCliente set.
            if (result != null) {
                NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle();
                bigPicture.setBigContentTitle(mTitle);
                bigPicture.setSummaryText(mMessage);
                bigPicture.bigPicture(result);
                mNotificationBuilder.setStyle(bigPicture);
            }

            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            // The counter is read when the download ends, so a push without an image that arrives
            // meanwhile can take a lower id than this one.
            notificationManager.notify(mTag, MOIBaseActivity.notificationCounter++, mNotificationBuilder.build());
        }
    }
}
