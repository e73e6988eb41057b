/*
 * Collects push-registration settings through a fluent Builder, then sends register,
 * notification-callback and unregister POST requests asynchronously. Builder setters fill public
 * fields that build() copies into a McareNgtRequestBuilder. Each call method checks its own
 * endpoint URL, fills the device serial from ANDROID_ID when none was given, makes a fresh
 * McareNgtRestFactory from mBaseUrl and the interceptor list, and enqueues the Retrofit call with
 * a McareNgtVoidCallback. A non-empty mHeaders map selects the service overload that also sends
 * those headers.
 */
package br.com.bellalio.ngt.builder;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import br.com.bellalio.ngt.core.model.McareNgtRegisterRequest;
import br.com.bellalio.ngt.core.network.McareNgtRestFactory;
import br.com.bellalio.ngt.core.network.callback.McareNgtVoidCallback;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Interceptor;

import retrofit2.Call;

public class McareNgtRequestBuilder {

    public Context mContext;
    /**
     * Each of these three holds only the most recent Call of its kind and is replaced on every new
     * call; a Retrofit Call can be enqueued once, so each request needs a fresh one.
     */
    public Call<Void> mRegisterCall;
    public Call<Void> mCallbackCall;
    public Call<Void> mUnregisterCall;

    public String mApplicationId;
    public String mToken;
    public String mFcmToken;
    public String mUserKey;
    public String mSerial;
    /**
     * Sent in the register and unregister bodies; the constructor overwrites this with the
     * Builder's value, which defaults to the same string.
     */
    public String mDeviceOS = "ANDROID";

    public String mBaseUrl;
    public String mRegisterUrl;
    public String mCallbackUrl;
    public String mUnregisterUrl;

    public ArrayList<Interceptor> mAuthInterceptors;
    public Map<String, String> mHeaders;

    /**
     * The constant name itself is sent as the ACTION header through name(), so renaming a constant
     * changes the value the server receives.
     */
    public enum McareNgtNotificationAction {
        DISMISS, RECEIVED, READ
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * Copies references, not contents, so the interceptor list and header map stay shared with the
     * Builder: a later addInterceptor on the same Builder also changes this instance's list.
     */
    private McareNgtRequestBuilder(Builder builder) {
        this.mContext = builder.mContext;
        this.mApplicationId = builder.mApplicationId;
        this.mToken = builder.mToken;
        this.mUserKey = builder.mUserKey;
        this.mFcmToken = builder.mFcmToken;
        this.mSerial = builder.mSerial;
        this.mDeviceOS = builder.mDeviceOS;
        this.mAuthInterceptors = builder.mAuthInterceptors;
        this.mHeaders = builder.mHeaders;
        this.mBaseUrl = builder.mBaseUrl;
        this.mRegisterUrl = builder.mRegisterUrl;
        this.mCallbackUrl = builder.mCallbackUrl;
        this.mUnregisterUrl = builder.mUnregisterUrl;
    }

    /**
     * Makes the register call
     */
    public void callRegister() {
        // A null or empty URL fails fast, before any network object is created.
        if(TextUtils.isEmpty(mRegisterUrl)) {
            throw new IllegalStateException("You must set registerUrl in order to call callRegister().");
        }

        // The ANDROID_ID fallback is stored back into mSerial, so later register or unregister
        // calls reuse it without another lookup.
        if(TextUtils.isEmpty(mSerial)) {
            mSerial = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        // This six-argument form includes the FCM token; the unregister body below uses the
        // five-argument form without it.
        final McareNgtRegisterRequest registerRequest = new McareNgtRegisterRequest(mApplicationId, mToken, mUserKey, mSerial, mDeviceOS, mFcmToken);

        if(mHeaders != null && !mHeaders.isEmpty()) {
            // A new factory, and with it a new OkHttpClient and Retrofit instance, is built for
            // every request.
            mRegisterCall = new McareNgtRestFactory(mContext, mBaseUrl, mAuthInterceptors).getNgtServiceRequest().postNgtRegister(mRegisterUrl, mHeaders, registerRequest);
        } else {
            mRegisterCall = new McareNgtRestFactory(mContext, mBaseUrl, mAuthInterceptors).getNgtServiceRequest().postNgtRegister(mRegisterUrl, registerRequest);
        }

        // Returns at once; the response or failure reaches only McareNgtVoidCallback, so this
        // method never reports the outcome to its caller.
        mRegisterCall.enqueue(new McareNgtVoidCallback());
    }

    /**
     * Makes the callback call
     */
    public void callCallback(String trackingId, McareNgtNotificationAction action, String notificationFrom) {
        if(TextUtils.isEmpty(mCallbackUrl)) {
            throw new IllegalStateException("You must set callbackUrl in order to call callCallback().");
        }

        // action must not be null, since name() is called on it; every value here travels as a
        // request header, not in a body.
        if(mHeaders != null && !mHeaders.isEmpty()) {
            mCallbackCall = new McareNgtRestFactory(mContext, mBaseUrl, mAuthInterceptors).getNgtServiceRequest().postNgtCallback(mCallbackUrl, mHeaders, mApplicationId, action.name(), trackingId, notificationFrom);
        } else {
            mCallbackCall = new McareNgtRestFactory(mContext, mBaseUrl, mAuthInterceptors).getNgtServiceRequest().postNgtCallback(mCallbackUrl, mApplicationId, action.name(), trackingId, notificationFrom);
        }

        mCallbackCall.enqueue(new McareNgtVoidCallback());
    }

    /**
     * Makes the unregister call
     */
    public void callUnregister() {
        if(TextUtils.isEmpty(mUnregisterUrl)) {
            throw new IllegalStateException("You must set unregisterUrl in order to call callUnregister().");
        }

        if(TextUtils.isEmpty(mSerial)) {
            mSerial = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        // Built from the same fields as the register body but without the FCM token.
        final McareNgtRegisterRequest unregisterRequest = new McareNgtRegisterRequest(mApplicationId, mToken, mUserKey, mSerial, mDeviceOS);

        if(mHeaders != null && !mHeaders.isEmpty()) {
            mUnregisterCall = new McareNgtRestFactory(mContext, mBaseUrl, mAuthInterceptors).getNgtServiceRequest().postNgtUnregister(mUnregisterUrl, mHeaders, unregisterRequest);
        } else {
            mUnregisterCall = new McareNgtRestFactory(mContext, mBaseUrl, mAuthInterceptors).getNgtServiceRequest().postNgtUnregister(mUnregisterUrl, unregisterRequest);
        }

        mUnregisterCall.enqueue(new McareNgtVoidCallback());
    }

    /**
     * Builder class to create McareNgtRequestBuilder
     * */
    public static class Builder {
        public Context mContext;

        public String mApplicationId;
        public String mToken;
        public String mFcmToken;
        public String mUserKey;
        public String mSerial;
        public String mDeviceOS = "ANDROID";

        public String mBaseUrl;
        public String mRegisterUrl;
        public String mCallbackUrl;
        public String mUnregisterUrl;

        public ArrayList<Interceptor> mAuthInterceptors;
        public Map<String, String> mHeaders;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setApplicationId(String applicationId) {
            this.mApplicationId = applicationId;
            return this;
        }

        public Builder setToken(String token) {
            this.mToken = token;
            return this;
        }

        public Builder setFcmToken(String fcmToken) {
            this.mFcmToken = fcmToken;
            return this;
        }

        public Builder setUserKey(String userKey) {
            this.mUserKey = userKey;
            return this;
        }

        public Builder setSerial(String serial) {
            this.mSerial = serial;
            return this;
        }

        /**
         * The list is created lazily, so it stays null when no interceptor is added; interceptors
         * keep insertion order, which is the order OkHttp runs them.
         */
        public Builder addInterceptor(Interceptor interceptor) {
            if(mAuthInterceptors == null) {
                mAuthInterceptors = new ArrayList<Interceptor>();
            }

            mAuthInterceptors.add(interceptor);
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.mBaseUrl = baseUrl;
            return this;
        }

        public Builder setRegisterUrl(String registerUrl) {
            this.mRegisterUrl = registerUrl;
            return this;
        }

        public Builder setCallbackUrl(String callbackUrl) {
            this.mCallbackUrl = callbackUrl;
            return this;
        }

        public Builder setUnregisterUrl(String unregisterUrl) {
            this.mUnregisterUrl = unregisterUrl;
            return this;
        }

        /**
         * May be called more than once; every instance built shares this Builder's interceptor
         * list and header map.
         */
        public McareNgtRequestBuilder build() {
            return new McareNgtRequestBuilder(this);
        }
    }
}
