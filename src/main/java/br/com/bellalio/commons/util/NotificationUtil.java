/*
 * Wraps one notification builder and manager per instance. createProgressNotification or
 * createMessageNotification must run first, because they set the manager and a builder with title,
 * text and icon. makeNotification, makeNotificationWithAction and progressUpdate then read those
 * without a null check. Posting again with the same id, and the same tag where one is used,
 * replaces the shown notification. completed removes it under both the untagged and the tagged
 * key.
 */
package br.com.bellalio.commons.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;

import br.com.bellalio.commons.R;

public class NotificationUtil {
    private static final String TAG = "NotificationUtil";

    public static final int PROGRESS_NOTIFICATION = 0;

    public static final int MESSAGE_NOTIFICATION = 1;

    public static final int ACTION_NOTIFICATION = 2;

    private int NOTIFICATION_ID = 1;

    NotificationCompat.Builder mBuilder;

    NotificationManager mNotifyManager;

    private Context mContext;

    public NotificationUtil(Context context) {
        this.mContext = context;
    }

    public void createProgressNotification(String title, String message) {
        mNotifyManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

        mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.commons_ic_update_app);
    }

    public void createMessageNotification(String title, String message) {
        mNotifyManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

        mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.commons_ic_update_app);
    }

    /**
     * Cria e mostra uma notificacao que executa a acao informada ao ser tocada
     */
    public void makeNotificationWithAction(String clientTag, int notificationid, PendingIntent intent) {
            // Auto cancel removes the notification once the user taps it and its PendingIntent
            // fires.
            mBuilder.setContentIntent(intent).setAutoCancel(true);
            mNotifyManager.notify(clientTag, notificationid, mBuilder.build());
    }

    /**
     * Cria a uma notificacao e mostra para o usuario
     */
    public void makeNotification(String clientTag, int notificationid) {
        mNotifyManager.notify(clientTag, notificationid, mBuilder.build());
    }

    /**
     * Atualiza a barra de progresso da notificacao.
     *
     * @param percentageComplete progresso atual, onde 100 representa o total
     * @param clientTag nao utilizado
     * @param notificationid id da notificacao a ser atualizada
     */
    public void progressUpdate(int percentageComplete, String clientTag, int notificationid) {
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(pendingIntent);

        // The maximum is fixed at 100 with a determinate bar, so 45 fills 45 percent of it.
        mBuilder.setProgress(100, percentageComplete, false);
        // Posted without a tag, so clientTag is ignored here and this entry is distinct from one
        // that makeNotification posts with a non-null tag under the same id.
        mNotifyManager.notify(notificationid, mBuilder.build());
    }

    /**
     * Apaga a notificacao.
     */
    public void completed(String clientTag, int notificationid) {
        if (mNotifyManager != null) {
            // The untagged cancel covers progressUpdate posts and the tagged one covers
            // makeNotification posts; if no create method ever ran, the manager is null and
            // nothing happens.
            mNotifyManager.cancel(notificationid);
            if (clientTag != null) {
                mNotifyManager.cancel(clientTag, notificationid);
            }
        }
    }
}
