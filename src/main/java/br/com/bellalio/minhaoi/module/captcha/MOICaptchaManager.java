/*
 * Holds the captcha state passed between the calling screen and MOICaptchaActivity, and loads
 * captcha images through a Picasso instance backed by MOICaptchaHttpClient. The solved text,
 * captcha id, source, token and interceptor are static, so every instance shares them. Only the
 * user key, solved text, id and image bytes are written to a Parcel. Context, listener and Picasso
 * are not, so updateContextAndListener must be called on a rebuilt instance before loading.
 */
package br.com.bellalio.minhaoi.module.captcha;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import okhttp3.Interceptor;

public class MOICaptchaManager implements Parcelable {
    //region parcelables and other
    public MOICaptchaListener listener;

    /**
     * Carried through the Parcel. createByteArray gives back null when null was written.
     */
    public byte[] currentImage;

    public static String solvedCaptchaString = "";

    public static String captchaId = "";

    public final String userCpf;

    public Context context;

    public static String source, token;

    public static Interceptor interceptor;

    public MOICaptchaManager(Context context, String lCpfStr) {
        this.context = context;
        this.userCpf = lCpfStr;
    }

    /**
     * Each call overwrites the shared source, token and interceptor for all instances. A Picasso
     * already built keeps the values it was built with, because the HTTP client captures them at
     * construction.
     */
    public static MOICaptchaManager getInstance(Context context, String cpf, String token, String source, Interceptor interceptor) {
        MOICaptchaManager.source = source;
        MOICaptchaManager.token = token;
        MOICaptchaManager.interceptor = interceptor;

        return new MOICaptchaManager(context, cpf);
    }

    /**
     * Lazily created Picasso instance that loads captcha images through MOICaptchaHttpClient
     */
    public Picasso picasso;

    public final void setListener(MOICaptchaListener listener) {
        this.listener = listener;
    }

    public String getSolvedCaptchaString() {
        return solvedCaptchaString;
    }

    public void setSolvedCaptchaString(String solvedCaptchaString) {
        MOICaptchaManager.solvedCaptchaString = solvedCaptchaString;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        MOICaptchaManager.captchaId = captchaId;
    }

    public final void updateContext(Context context) {
        this.context = context;
    }

    public void updateContextAndListener(Context context, MOICaptchaListener listener) {
        updateContext(context);
        setListener(listener);
    }

    /**
     * Builds Picasso on first use with the context current at that moment, then reuses it. The
     * HTTP client reports the response captcha id directly to setCaptchaId, not to the listener
     * field.
     */
    public final Picasso getPicasso() {
        if (picasso == null) {
            MOICaptchaHttpClient lMOICaptchaHttpClient = new MOICaptchaHttpClient(context, userCpf, source, token, this::setCaptchaId, interceptor);
            picasso = new Picasso.Builder(context)
                    .loggingEnabled(false)
                    .downloader(new OkHttp3Downloader(lMOICaptchaHttpClient.getlOkHttpClient()))
                    .build();
        }
        return picasso;
    }

    /**
     * Memory and network caching are both off, so each call fetches a new image from the server.
     * fit scales the image to the view's size.
     */
    public void loadImageInto(ImageView imageView, String url, Callback callback) {
        getPicasso().load(url)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .fit()
                .into(imageView, callback);
    }

    //endregion

    //region Injectable using Parcelable
    public void requestCaptchaActivity(Activity activity, int screenName, int requestCode) {
        MOICaptchaActivity.startInstance(activity, this, screenName, requestCode);
    }

    /**
     * Fields must be read in the same order writeToParcel writes them: user key, solved text, id,
     * then image bytes. The solved text and id are assigned to the static fields, replacing the
     * values for every instance.
     */
    public MOICaptchaManager(Parcel in) {
        userCpf = in.readString();
        solvedCaptchaString = in.readString();
        captchaId = in.readString();
        currentImage = in.createByteArray();
    }

    public static final Creator<MOICaptchaManager> CREATOR = new Creator<MOICaptchaManager>() {
        @Override
        public MOICaptchaManager createFromParcel(Parcel in) {
            return new MOICaptchaManager(in);
        }

        @Override
        public MOICaptchaManager[] newArray(int size) {
            return new MOICaptchaManager[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userCpf);
        dest.writeString(solvedCaptchaString);
        dest.writeString(captchaId);
        dest.writeByteArray(currentImage);
    }

    public interface MOICaptchaListener {
        void onCaptchaResult(String captchaId);
    }
    //endregion

}
