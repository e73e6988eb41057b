/*
 * Registers the device with Google Cloud Messaging and, once a registration id exists, posts it to
 * the notification server. startService reads the stored id; if there is none it asks for a new
 * registration, otherwise it builds a JSON body and sends it through AppHttpFacade. The reply goes
 * to a NotificationRegisterDataListener, which reads this object's mContext.
 */
package br.com.bellalio.minhaoi.notification;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.http.facade.AppHttpFacade;

import com.google.android.gcm.GCMRegistrar;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import br.com.bellalio.minhaoi.util.MOPDeviceInfoUtils;

import unnamed.c;
import unnamed.d;

/**
 * Classe responsável por realizar o processo de registro do celular com o GCM do Google.
 * 
 *
 */
public class MinhaOiPusher extends d {
	String senderID;
	Context mContext;
	NotificationRegisterDataListener listener;
	
	public MinhaOiPusher(Activity activity, c notificationManager) {
		super(activity, notificationManager);
		senderID = activity.getApplicationContext().getString(R.string.gcm_sender_id);
		mContext = activity;
		// The listener gets this pusher so its callbacks can reach mContext.
		listener = new NotificationRegisterDataListener(this);
	}

	 
	@Override
	public void startService(Map<String, String> data) {
		
		// Both checks throw if the device or the manifest cannot use GCM, so startService then
		// stops before any request.
		GCMRegistrar.checkDevice(mContext);
		GCMRegistrar.checkManifest(mContext);
		String regId = GCMRegistrar.getRegistrationId(mContext);
		Log.d("===GCMIntentService===", regId);
		
		// An empty id means none is stored yet; register only starts the request, so nothing is
		// posted in this call.
		if(regId.equals(""))
		{
			GCMRegistrar.register(mContext, senderID);
		}
		else
		{
			JSONObject postData = new JSONObject();
			try {
				postData.put("system", "ANDROID");
				postData.put("token", regId);
				postData.put("deviceId", MOPDeviceInfoUtils.getDeviceId(mContext));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AppHttpFacade http = new AppHttpFacade(listener, mContext);
			String url = mContext.getString(R.string.preference_last_url_notification)+mContext.getString(R.string.url_notification_registration);
			http.registrerNotificationServer(url, postData.toString());
		}
	}

}
