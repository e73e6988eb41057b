/*
 * Turns each incoming Firebase data message into an Intent whose extras mirror the message's
 * key/value map. It then hands that Intent to PushMessageService, along with the application
 * context, for handling.
 */
package br.com.bellalio.minhaoi.service;

import android.content.Intent;
import android.os.Bundle;

import br.com.bellalio.minhaoi.receiver.PushMessageService;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;
import java.util.Map;

public class FcmListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        message.getFrom();
        Map data = message.getData();

        Bundle extra = new Bundle();
        // Every data value is copied as a String extra. The Intent carries no action or component,
        // only these extras.
        for (Iterator<String> iterator = data.keySet().iterator(); iterator.hasNext();) {
            String key = iterator.next();
            extra.putString(key, ((String) data.get(key)));
        }

        Intent intent = new Intent();
        intent.putExtras(extra);

        PushMessageService pushMessageService = new PushMessageService();

        pushMessageService.onMessage(getApplicationContext(), intent);
    }
}
