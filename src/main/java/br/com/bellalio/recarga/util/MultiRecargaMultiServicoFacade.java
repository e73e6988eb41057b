/*
 * Sends a permission-gated request to an MCMS REST endpoint and, on success, opens HomeActivity
 * with the returned service. Callers set it up through Builder and then call call(), which asks
 * for READ_PHONE_STATE and, once that is granted, GET_ACCOUNTS. The second grant invokes this
 * object's onPermissionGranted, which builds a request with the auth token, app version and hashed
 * device id and enqueues it on the OkHttp client. Results are posted to the main thread for the
 * optional listeners. A successful response also stores prefixed tokens in Preferences and starts
 * HomeActivity for REQUEST_CODE, and cancel() aborts the pending call by its tag.
 */
package br.com.bellalio.recarga.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import br.com.bellalio.recarga.R;
import br.com.bellalio.commons.permission.PermissionValidator;
import br.com.bellalio.commons.permission.listener.DefaultOnPermissionRationaleShouldBeShownListener;
import br.com.bellalio.commons.permission.listener.OnPermissionGrantedListener;

import com.bellalio.mcms.home.HomeActivity;
import com.bellalio.mcms.vo.ServiceVO;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class MultiRecargaMultiServicoFacade implements OnPermissionGrantedListener {

    //OkHttp Call Tag
    private static final String TAG_MCMS = "TAG_MCMS";

    //preference constants
    private static final String PREFERENCE_MSISDN = "MSISDN";

    //MCMS URLs
    private static final String URL_MCMS = "https://mcms.example/rest/";
    private static final String URL_MCMS_HOMOLOG = "https://mcms-homolog.example/rest/";

    //HTTP Headers
    private static final String HEADER_X_MIP_AUTHORIZATION = "X-MIP-Authorization";
    /**
     * A response header read after a successful call. Its value is stored and passed to
     * HomeActivity.
     */
    private static final String HEADER_X_MIP_USER_TOKEN = "X-MIP-USER-TOKEN";
    /**
     * Sent as the X-MIP-CHANNEL header value.
     */
    private static final String HEADER_CHANNEL = "MCMS-RECHARGE-ANDROID";
    private static final String HEADER_ACCESS_TOKEN = "YOUR_ACCESS_TOKEN";

    //Extras
    public static final String MCMS_AUTH = "MCMS_AUTH_TOKEN";
    private static final String ARGS_SERVICE = "service";

    /**
     * The request code passed to startActivityForResult, so the caller's onActivityResult can
     * match on it.
     */
    public static final int REQUEST_CODE = 789;

    /**
     * mContext drives the permission prompts. mActivity supplies the app version, the device id
     * and the activity that starts HomeActivity, so both must be set.
     */
    private Context mContext;
    private OkHttpClient mOkHttpClient;
    private String mToken;
    private String mMsisdn;
    private Activity mActivity;

    private OnFailureListener mOnFailureListener;
    private OnResponseListener mOnResponseListener;

    public interface OnFailureListener {
        void onFailure(Request request, IOException e);
    }

    public interface OnResponseListener {
        void onResponse(Response response);
    }

    /**
     * Copies every builder field, so later changes to the builder do not affect this instance.
     */
    private MultiRecargaMultiServicoFacade(final Builder builder) {
        mContext = builder.mContext;
        mOkHttpClient = builder.mOkHttpClient;
        mActivity = builder.mActivity;
        mToken = builder.mToken;
        mMsisdn = builder.mMsisdn;
        mOnFailureListener = builder.mOnFailureListener;
        mOnResponseListener = builder.mOnResponseListener;
    }

    public static Builder with(final Context context) {
        return new Builder(context);
    }

    /**
     * The request is sent only from onPermissionGranted, and this object is registered as that
     * listener only after READ_PHONE_STATE is granted.
     */
    public void call() throws Exception {

        PermissionValidator.with(mContext)
                .setTitle(R.string.permission_read_phone_state_title)
                .setMessage(R.string.permission_read_phone_state_message)
                .setDeniedMessage(R.string.permission_read_phone_state_denied_message)
                .setPermission(Manifest.permission.READ_PHONE_STATE)
                .setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {

                        PermissionValidator.with(mContext)
                                .setTitle(R.string.permission_read_contacts_to_login_title)
                                .setMessage(R.string.permission_read_contacts_to_login_message)
                                .setDeniedMessage(R.string.permission_read_contacts_to_login_denied_message)
                                .setPermission(Manifest.permission.GET_ACCOUNTS)
                                .setOnPermissionGrantedListener(MultiRecargaMultiServicoFacade.this)
                                .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
                                .validate();

                    }
                })
                .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
                .validate();

    }

    @Override
    public void onPermissionGranted() {
        // No method is set, so OkHttp sends a GET to the base URL. The device id header relies on
        // READ_PHONE_STATE being granted earlier in the chain; without it, getDeviceId returns an
        // empty string.
        Request request = new Request.Builder()
                .url(URL_MCMS)
                .addHeader(HEADER_X_MIP_AUTHORIZATION, mToken)
                .addHeader("Accept", "*")
                .addHeader("X-MIP-APP-VERSION", PackageUtils.getVersion(mActivity))
                .addHeader("X-MIP-APP-VERSION-ID", "1")
                .addHeader("X-MIP-CHANNEL", HEADER_CHANNEL)
                .addHeader("X-MIP-ACCESS-TOKEN", HEADER_ACCESS_TOKEN)
                .addHeader("X-MIP-DEVICE-ID", DeviceInfoUtils.getDeviceId(mActivity))
                .addHeader("Content-Type", "application/json")
                .tag(TAG_MCMS)
                .build();

        // enqueue runs the call on OkHttp's worker threads, so both callbacks arrive off the main
        // thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                if (mOnFailureListener != null) {
                    // The callback is posted to the main looper so the listener can update views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mOnFailureListener.onFailure(request, e);
                        }
                    });
                }
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                if (mOnResponseListener != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mOnResponseListener.onResponse(response);
                        }
                    });
                }

                // startMcms runs directly on the callback thread, not the main thread, and reads
                // the response body there.
                if (response != null && response.isSuccessful()) {
                    startMcms(mActivity, response, mMsisdn);
                }
            }
        });
    }

    /**
     * Stores the prefixed msisdn and user token under fixed preference keys, parses the body into
     * a ServiceVO and starts HomeActivity with the service and the token as extras.
     */
    private void startMcms(final Activity activity, final Response response, final String msisdn) throws IOException {

        //save msisdn
        Preferences.putString(PREFERENCE_MSISDN, createToken(msisdn));

        //save X-MIP-USER-TOKEN
        String token = response.headers().get(HEADER_X_MIP_USER_TOKEN);
        // The user token is saved under the authorization header's name as the key.
        Preferences.putString(HEADER_X_MIP_AUTHORIZATION, createToken(token));

        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("access-type", HomeActivity.acessType.RECHARGE_POST_LOGIN_ACCESS);

        ServiceVO service = GsonUtils.fromJson(response.body().string(), ServiceVO.class);
        intent.putExtra(ARGS_SERVICE, service);
        intent.putExtra("MCMS-USER-TOKEN", createToken(token));

        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Prefixes the value with "TOKEN ", so "abc" becomes "TOKEN abc" and null becomes "TOKEN null"
     * through string concatenation.
     */
    private String createToken(String token) {
        return "TOKEN " + token;
    }

    public void cancel() {
        // Cancels only the calls tagged TAG_MCMS on this client, which is the request sent from
        // onPermissionGranted.
        mOkHttpClient.cancel(TAG_MCMS);
    }

    private void runOnUiThread(Runnable task) {
        // A new Handler on the main looper is created on every call, and it queues task to run on
        // the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(task);
    }

    public static class Builder {
        /**
         * A new OkHttpClient is made for each builder unless setOkHttpClient supplies one.
         */
        private OkHttpClient mOkHttpClient = new OkHttpClient();
        private Context mContext;
        private String mToken;
        private String mMsisdn;
        private Activity mActivity;

        private OnFailureListener mOnFailureListener;
        private OnResponseListener mOnResponseListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setOkHttpClient(OkHttpClient okHttpClient) {
            mOkHttpClient = okHttpClient;
            return this;
        }

        public Builder setActivity(Activity activity) {
            mActivity = activity;
            return this;
        }

        public Builder setToken(String token) {
            mToken = token;
            return this;
        }

        public Builder setMsisdn(String msisdn) {
            mMsisdn = msisdn;
            return this;
        }

        public Builder setOnFailureListener(OnFailureListener onFailureListener) {
            mOnFailureListener = onFailureListener;
            return this;
        }

        public Builder setOnResponseListener(OnResponseListener onResponseListener) {
            mOnResponseListener = onResponseListener;
            return this;
        }

        /**
         * Nothing is checked here, so an unset token, activity or msisdn shows up only later, when
         * the request or startMcms runs.
         */
        public MultiRecargaMultiServicoFacade build() {
            return new MultiRecargaMultiServicoFacade(this);
        }
    }
}
