package br.com.bellalio.minhaoi.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.activity.api.BaseActivity;
import br.com.bellalio.minhaoi.module.quickaccess.hub.MOIQuickAccessHubActivity;
import br.com.bellalio.minhaoi.minhaoipre.receiver.NotificationDismissBroadcastReceiver;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPNGTUtils;
import br.com.bellalio.ngt.builder.McareNgtRequestBuilder;

import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Random;

import timber.log.Timber;

public class PushMessageService {

    /**
     * Extra keys and values for the activity a tap opens. MinhaOiRechargeActivity compares
     * NOTIFICATION_EVENT with the same literal text as NOTIFICATION_DETAIL_SHOULDNT_SHOW_MENU, so
     * changing these strings breaks that match.
     */
    public static final String EXTRA_NOTIFICATION_TARGET = "EXTRA_NOTIFICATION_TARGET";
    public static final String NOTIFICATION_EVENT = "NOTIFICATION_EVENT";
    public static final String NOTIFICATION_EVENT_SHOW_DETAIL = "NOTIFICATION_EVENT_SHOW_DETAIL";
    public static final String NOTIFICATION_DETAIL_SHOULDNT_SHOW_MENU ="NOTIFICATION_DETAIL_SHOULDNT_SHOW_MENU";

    /**
     * The application context is passed on because the builder and the BitmapLoad task can outlive
     * this call.
     */
    public void onMessage(Context context, Intent intent) {
        Timber.i("push received");
        notificaCliente(context.getApplicationContext(), intent, MOIQuickAccessHubActivity.class);
    }

    /**
     * Metodo responsavel por gerar uma notificacao e tratar o clique na
     * mesma<br>
     * 1- cria a notificacao<br>
     * 2- recupera a acao de abertura da notificacao (URL, activity ou nada)<br>
     * 3- configura a acao de abertura da notificacao</br>
     * 4- criar a notificacao
     * @param context -> Contexto atual
     * @param intent -> Intent recebida
     */
    protected void notificaCliente(Context context, Intent intent, Class<?> activity) {

        // The value is always in the range 1000 to 9998, because nextInt(8999) returns 0 to 8998.
        // It is used as the request code of the dismiss and content PendingIntents, so each
        // notification gets its own delete and click intents.
        int notificationId = generateRandomId();

        String message = "";

        if (intent.hasExtra("alert")) {
            message = intent.getStringExtra("alert");
        }

        // The two-argument getString returns the empty default when the key is absent or mapped to
        // null, so trackingId is never null for the MOP callback and the read and dismiss extras.
        String trackingId = intent.getExtras().getString("TRAKING_ID", "");

        NotificationCompat.Builder nb = new NotificationCompat.Builder(context);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = null;
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Without an alert no tap action is chosen. notificationIntent stays null, no content
        // intent is set, and a notification with empty text is still posted.
        if (intent.hasExtra("alert")) {

            String type = intent.getStringExtra("type");

            if ("EXTERNAL_TYPE".equals(type)) {
                String target = intent.getStringExtra("target");
                if (target != null && (target.startsWith("http://") || target.startsWith("https://"))) {
                    notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("target")));
                }

            } else if ("INTERNAL_TYPE".equals(type)) {
                // Internal pushes forward every push extra plus NOTIFICATION_EVENT set to show
                // detail, and use the launcher action and category.
                notificationIntent = new Intent(context, activity);
                notificationIntent.putExtras(intent.getExtras());
                notificationIntent.putExtra(NOTIFICATION_EVENT, NOTIFICATION_EVENT_SHOW_DETAIL);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                notificationIntent.setAction(Intent.ACTION_MAIN);
                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            } else if ("MOP_TYPE".equals(type)) {

                // MOP pushes report RECEIVED for the tracking id through MOPNGTUtils, using the
                // MSISDN kept in Hawk. They also get a delete intent, so clearing the notification
                // is reported through NotificationDismissBroadcastReceiver. Unlike the other
                // in-app branches, only the tracking id and the target are forwarded, not all push
                // extras.
                String msisdn = Hawk.get("MOP_MSISDN");
                new MOPNGTUtils(context, msisdn).noticicationCallbackInBackground(trackingId, McareNgtRequestBuilder.McareNgtNotificationAction.RECEIVED);

                notificationIntent = new Intent(context, activity);
                nb.setDeleteIntent(createOnDismissedIntent(context, notificationId, trackingId));
                notificationIntent.putExtra("READ_TRACKING_ID", trackingId);

                if (intent.hasExtra("target")) {
                    notificationIntent.putExtra(EXTRA_NOTIFICATION_TARGET, intent.getStringExtra("target"));
                }
            } else {
                // Any other or absent type opens the same activity as INTERNAL_TYPE with the same
                // extras, but without the launcher action and category.
                notificationIntent = new Intent(context, activity);
                notificationIntent.putExtras(intent.getExtras());
                notificationIntent.putExtra(NOTIFICATION_EVENT, NOTIFICATION_EVENT_SHOW_DETAIL);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            }
        }

        if (null != notificationIntent) {
            // Extras are ignored when PendingIntents are matched, so each notification uses its own
            // request code to keep a newer notification from replacing the extras of older ones.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            nb.setContentIntent(pendingIntent);
        }

        // Falls back to the app name when the push has no title.
        String title = intent.hasExtra("title") ? intent.getStringExtra("title") : context.getString(R.string.app_name);

        String image = "";

        if (intent.hasExtra("image")) {
            image = intent.getStringExtra("image");
        }

        nb.setSmallIcon(R.drawable.ic_stat_minhaoi_notif);

        //build notification
        nb.setContentTitle(title);
        nb.setContentText(message);

        nb.setWhen(System.currentTimeMillis());
        nb.setAutoCancel(true);
        nb.setTicker(message);
        nb.setSound(soundUri);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);

        nb.setStyle(style);
        nb.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        nb.setVibrate(new long[]{300});

        Notification notification = nb.build();

        if (intent.hasExtra("target") && intent.getStringExtra("target").startsWith("webview://")) {
            // Posts under the package-name tag with the counter's current value, then increments
            // the counter.
            notificationManager.notify(context.getApplicationContext().getPackageName(), BaseActivity.notificationCounter++, notification);
        } else if (!TextUtils.isEmpty(image) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // BitmapLoad gets the builder, not the notification built above, so it can replace the
            // BigTextStyle with a picture style and build again. Nothing is posted on this path
            // until the download ends.
            BitmapLoad bitmapLoad = new BitmapLoad(context, title, message, nb, context.getApplicationContext().getPackageName());
            bitmapLoad.execute(image);

        } else {
            //se a api for menor que 16 nao consegue setar o estilo de imagem.
            notificationManager.notify(context.getApplicationContext().getPackageName(), BaseActivity.notificationCounter++, notification);
        }
    }

    /**
     * Wraps a broadcast to NotificationDismissBroadcastReceiver carrying the tracking id under
     * DISMISS_TRACKING_ID. It is set as the delete intent, so it is sent when the user clears the
     * notification.
     */
    private PendingIntent createOnDismissedIntent(Context context, int notificationId, String trackingId) {
        Intent intent = new Intent(context, NotificationDismissBroadcastReceiver.class);
        intent.putExtra("DISMISS_TRACKING_ID", trackingId);
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context.getApplicationContext(), notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    private int generateRandomId() {
        Random random = new Random();
        return random.nextInt(8999) + 1000;

    }

    /**
     * Downloads the notification image off the main thread, then posts the notification. The id is
     * the counter's value when the download ends, and the counter is then incremented.
     */
    class BitmapLoad extends AsyncTask<String, Void, Bitmap> {

        /**
         * Captured when the task is created. mNotificationBuilder is the builder notificaCliente
         * already set up, so its title, text, sound and tap and delete intents carry over into the
         * posted notification.
         */
        private Context mContext;
        private String mTitle;
        private String mMessage;
        private NotificationCompat.Builder mNotificationBuilder;
        /**
         * The notification tag, which is the package name, as on the immediate posts.
         */
        private String mTag;

        public BitmapLoad(Context context, String title, String message, NotificationCompat.Builder builder, String tag) {
            mContext = context;
            mTitle = title;
            mMessage = message;
            mNotificationBuilder = builder;
            mTag = tag;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                // Picasso's get() blocks until the download ends, which is why it runs here.
                // params[0] is the URL passed to execute, and an IOException leaves the bitmap
                // null.
                bitmap = Picasso.with(mContext).load(params[0]).get();
            } catch (IOException e) {
                Log.e("NotificationReceiver", "Error getting bitmap");
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            // If the download failed, the builder keeps the BigTextStyle set earlier and the
            // notification is still posted, just without a picture.
            if (bitmap != null) {
                NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();
                notiStyle.setBigContentTitle(mTitle);
                notiStyle.setSummaryText(mMessage);
                notiStyle.bigPicture(bitmap);

                mNotificationBuilder.setStyle(notiStyle);
            }
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(mTag, BaseActivity.notificationCounter++, mNotificationBuilder.build());
        }
    }
}
