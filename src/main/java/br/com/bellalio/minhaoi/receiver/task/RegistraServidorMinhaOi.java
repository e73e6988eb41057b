/*
 * Sends a push token to the notification server on a background thread. doInBackground takes the
 * token as its first parameter, builds a JSON body with system, token and device id, and passes it
 * with the URL and the constructor headers to client. The returned string is the server response
 * with the token appended.
 */
package br.com.bellalio.minhaoi.receiver.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import br.com.bellalio.minhaoi.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.a;
import unnamed.b;

public class RegistraServidorMinhaOi extends AsyncTask<String, Void, String> {
	
	private String TAG = "** pushAndroidActivity **";
	Context mContext;
	private String username;
	private String key;
	private a client;
	
	Map<String, String> mHeaders;


	public RegistraServidorMinhaOi(Context aContext, Map<String, String> headers){
		
		client = new a(aContext);
		mContext = aContext;
		mHeaders = headers;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected String doInBackground(String... params) {

		b.a();

		// execute must get at least one argument, or this index throws
		// ArrayIndexOutOfBoundsException.
		key = params[0];

		JSONObject postData = new JSONObject();
		try {
			postData.put("system", "ANDROID");
			postData.put("token", key);
			postData.put("deviceId", a.a(mContext));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		/** envia para o server **/
		String url = mContext.getString(R.string.preference_last_url_notification)+mContext.getString(R.string.url_notification_registration);
		// Starts empty so that a JSONException leaves just the token: response "OK" and token
		// "abc" give "OKabc", a failure gives "abc".
		String responseString = "";
		try {
			responseString = client.a(postData,url, mHeaders);

		} catch (JSONException e) {
		
			e.printStackTrace();
		}

		Log.i(TAG ,"registration id =====  "+ key);
		return responseString + key;
	}

	@Override
	protected void onPostExecute(String result) {
		// Overwrites the token in key with the combined response string.
		key = result;

		super.onPostExecute(key);
	}

	private void checkNotNull(Object reference, String name) {
		if (reference == null) {
			throw new NullPointerException(name);
		}
	}

}
