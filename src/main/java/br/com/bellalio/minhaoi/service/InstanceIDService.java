/*
 * Reacts to a Firebase token refresh by registering the new token, paired with a hashed device
 * identifier, with a backend endpoint through an asynchronous Retrofit call. Registration only
 * happens when READ_PHONE_STATE is granted; otherwise the refreshed token is logged but never
 * sent.
 */
package br.com.bellalio.minhaoi.service;

import android.Manifest;

import br.com.bellalio.minhaoi.util.MOPDeviceInfoUtils;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.model.MOINGTRegisterRequest;
import br.com.bellalio.minhaoi.notification.callback.NGTRegisterCallback;
import br.com.bellalio.minhaoi.util.PermissionHelper;
import br.com.bellalio.oi.shared.url.UrlConst;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import retrofit2.Call;

import timber.log.Timber;

public class InstanceIDService extends FirebaseInstanceIdService {

	/**
	 * Holds the most recent registration call; each refresh replaces the previous one.
	 */
	private Call<Void> mNgtRegisterCall;

	@Override
	public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Timber.d("Refreshed token received");

		if (PermissionHelper.isPermissionGranted(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {

            MOINGTRegisterRequest registerRequest = new MOINGTRegisterRequest(refreshedToken, MOPDeviceInfoUtils.getDeviceId(getApplicationContext()));

            mNgtRegisterCall = new MOILegacyRestFactory(getApplicationContext()).getServices().postNgtRegister(UrlConst.getNGTRegisterUrl(), registerRequest);
            // enqueue runs the request off the calling thread, and NGTRegisterCallback handles the
            // outcome with the application context.
            mNgtRegisterCall.enqueue(new NGTRegisterCallback(getApplicationContext()));
        }
	}
}
