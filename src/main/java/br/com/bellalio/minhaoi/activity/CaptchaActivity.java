/*
 * Shows a captcha image, collects the user's answer and sends it with the stored username and
 * password to the login service. onCreate reads the credentials and captcha URL from the intent,
 * binds views and wires listeners, and onPostCreate starts the first image load.
 * LoadCaptchaImageStatusListener shows the decoded picture or a placeholder. LoginStatusListener
 * stores the returned configs and opens the home screen on success. On failure it reloads the
 * captcha, shows an alert or falls back to the shared error handling.
 */
package br.com.bellalio.minhaoi.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.util.PreferencesUtils;
import br.com.bellalio.android.framework.util.VersionUtil;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.activity.api.BaseActivity;
import br.com.bellalio.minhaoi.errorhandler.DefaultStatusListenerHandler;
import br.com.bellalio.minhaoi.http.AppHttpFacade;
import br.com.bellalio.minhaoi.model.ConfigsAggregation;
import br.com.bellalio.minhaoi.module.home.MOIHomeActivity;
import br.com.bellalio.minhaoi.util.Base64;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.LogUtil;

import com.orhanobut.hawk.Hawk;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpRequestBase;

public class CaptchaActivity extends BaseActivity {

    private static final String TAG = "CaptchaActivity";

    private ProgressDialog mProgressDialogLogin;

    public static final String EXTRA_USER = "EXTRA_USER";

    public static final String EXTRA_PASS = "EXTRA_PASS";

    public static final String EXTRA_CAPTCHA_URL = "EXTRA_CAPTCHA_URL";

    private LinearLayout mProgressCaptcha;

    private ImageView mImageCaptcha;

    private EditText mEditCaptchaText;

    private TextView mTextTryOtherImage;

    private Button mButtonSend;

    private View.OnClickListener mButtonSendListener;

    private View.OnClickListener mTextTryOtherImageListener;

    private LoginStatusListener mLoginStatusListener;

    private SimpleHttpResponseStatusListener mLoadCaptchaImageStatusListener;

    /**
     * Assigned through the image listener's setTask with the task loading the captcha image; the
     * login listener does not keep its task.
     */
    private AsyncTask<HttpRequestBase, Void, HttpData> mLoadCaptchaAsyncTask;

    private String mUrl;

    private String mPass;

    private String mUser;

    @Override public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_captcha);

        Bundle extras = getIntent().getExtras();
        // URL, user and password are all read only when the captcha URL extra is present;
        // otherwise all three stay null.
        if (extras.containsKey(EXTRA_CAPTCHA_URL)) {
            mUrl = extras.getString(EXTRA_CAPTCHA_URL);
            mUser = extras.getString(EXTRA_USER);
            mPass = extras.getString(EXTRA_PASS);
        }

        loadComponents();
        loadListeners();
        ensureUI();
    }

    /**
     * The first image load starts here, after onCreate has bound the views that loadCaptchaImage
     * toggles.
     */
    @Override protected void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);
        loadCaptchaImage(mUrl);
    }

    private void loadComponents() {

        mProgressCaptcha = findLinearLayoutById(R.id.linearProgressCaptcha);
        mImageCaptcha = findImageViewById(R.id.imageCaptcha);
        mEditCaptchaText = findEditTextById(R.id.editCaptchaText);
        mTextTryOtherImage = findTextViewById(R.id.textTryOtherImage);
        mButtonSend = findButtonById(R.id.buttonSend);
    }

    private void loadListeners() {

        mEditCaptchaText.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Keeps the send button enabled only while the answer field holds text, so an empty
            // answer cannot be submitted.
            @Override public void afterTextChanged(Editable s) {

                if (mButtonSend != null && mEditCaptchaText != null) {
                    mButtonSend.setEnabled(!TextUtils.isEmpty(mEditCaptchaText.getText()) && mEditCaptchaText.length() > 0);
                }
            }
        });

        mButtonSendListener = new View.OnClickListener() {
            @Override public void onClick(View v) {

                // If encoding fails, the empty string is sent as the captcha value and the login
                // request still goes out.
                String captchaValueBase64 = "";
                try {
                    captchaValueBase64 = Base64.encodeBytes(mEditCaptchaText.getText().toString().getBytes(), 1).trim();
                } catch (IOException e) {
                    LogUtil.error(TAG, "Erro ao tentar fazer o encode do valor do captcha para Base64!");
                }

                showProgressLogin();

                // Credentials travel as request headers; a null user or password is left out
                // rather than sent empty.
                Map<String, String> headers = new HashMap<String, String>(2);
                if (mUser != null) {
                    headers.put("X-MIP-USERNAME", mUser);
                }

                if (mPass != null) {
                    headers.put("X-MIP-PASSWORD", mPass);
                }

                // Responses arrive at mLoginStatusListener, whose success and error handlers both
                // first dismiss the progress dialog opened just above.
                new AppHttpFacade(mLoginStatusListener, getApplicationContext()).executeLogin(captchaValueBase64, headers);
            }
        };

        // Asks for a fresh image from the original URL. The wrong-answer path instead loads the
        // URL taken from the X-MIP-Challenge header.
        mTextTryOtherImageListener = new View.OnClickListener() {
            @Override public void onClick(View v) {

                loadCaptchaImage(mUrl);
            }
        };

        mLoadCaptchaImageStatusListener = new LoadCaptchaImageStatusListener(this);

        mLoginStatusListener = new LoginStatusListener(this);
    }

    private void ensureUI() {

        mButtonSend.setOnClickListener(mButtonSendListener);

        mTextTryOtherImage.setOnClickListener(mTextTryOtherImageListener);

        SpannableString content = new SpannableString(getString(R.string.MinhaOi_screenCaptcha_tryOtherCaptcha));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        mTextTryOtherImage.setText(content);
    }

    /**
     * Creates a new dialog on each call and keeps only the latest in the field, so
     * dismissProgressLogin can close only that one.
     */
    private void showProgressLogin() {
        mProgressDialogLogin = new ProgressDialog(this);
        mProgressDialogLogin.setTitle(getString(R.string.MinhaOi_dialogTitleAttention));
        mProgressDialogLogin.setMessage(getString(R.string.MinhaOi_dialogMsgAuthenticating));
        mProgressDialogLogin.show();
    }

    private void dismissProgressLogin() {
        if (mProgressDialogLogin != null && mProgressDialogLogin.isShowing())
            mProgressDialogLogin.cancel();
    }

    /**
     * Hides the image and shows the progress row until one of the image listener's callbacks swaps
     * them back.
     */
    private void loadCaptchaImage(String url) {

        mImageCaptcha.setVisibility(View.GONE);
        mProgressCaptcha.setVisibility(View.VISIBLE);

        new AppHttpFacade(mLoadCaptchaImageStatusListener, getApplicationContext()).loadCaptchaImageFromURL(url);
    }

    @Override protected void onDestroy() {

        super.onDestroy();
    }

    @Override protected void onPause() {

        super.onPause();
        if (mLoadCaptchaAsyncTask != null) {
        }
    }

    private class LoadCaptchaImageStatusListener extends DefaultStatusListenerHandler implements SimpleHttpResponseStatusListener {

        public LoadCaptchaImageStatusListener(Activity activity) {

            super(activity);
        }

        /**
         * Decodes the response stream into a bitmap and shows it as the image background, closing
         * the stream once decoded. A response with no stream is handled as a generic error.
         */
        @Override public void onSuccess(Object data) {

            HttpData httpData = getHttpData(data);
            if (httpData.inputStream != null) {
                BufferedInputStream bis = new BufferedInputStream(httpData.inputStream);
                Bitmap captchaBitmap = BitmapFactory.decodeStream(bis);
                try {
                    bis.close();
                } catch (IOException e) {
                    LogUtil.error(TAG, "Erro ao fechar o stream da imagem do captcha!");
                }
                Drawable captchaImageDrawable = new BitmapDrawable(getResources(), captchaBitmap);

                mProgressCaptcha.setVisibility(View.GONE);
                mImageCaptcha.setVisibility(View.VISIBLE);

                if (VersionUtil.isEqualsOrGreaterThan(android.os.Build.VERSION_CODES.JELLY_BEAN)) {
                    mImageCaptcha.setBackgroundDrawable(captchaImageDrawable);
                } else {
                    mImageCaptcha.setBackgroundDrawable(captchaImageDrawable);
                }
            }
            else {
                onGenericError(data);
            }
        }

        /**
         * Replaces the captcha with the placeholder image and clears any typed answer.
         */
        @Override public void onGenericError(Object data) {

            mProgressCaptcha.setVisibility(View.GONE);
            mImageCaptcha.setVisibility(View.VISIBLE);

            if (VersionUtil.isEqualsOrGreaterThan(android.os.Build.VERSION_CODES.JELLY_BEAN)) {
                mImageCaptcha.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_placeholder_captcha));
            } else {
                mImageCaptcha.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_placeholder_captcha));
            }

            mEditCaptchaText.setText("");
        }

        @Override public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {

            mLoadCaptchaAsyncTask = task;
        }
    }

    private class LoginStatusListener extends DefaultStatusListenerHandler implements SimpleHttpResponseStatusListener {

        public LoginStatusListener(Activity activity) {

            super(activity);
        }

        @Override public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {

        }

        /**
         * Stores the configs list from the JSON body with Hawk under "PREF_MOI_HOME", saves the
         * password to preferences and hands off to MOIHomeActivity. A body that fails
         * isAnAppResponse or does not parse into ConfigsAggregation goes to handleOnGenericError
         * instead.
         */
        @Override public void onSuccess(Object data) {
            dismissProgressLogin();
            if (!isAnAppResponse(data)) {
                handleOnGenericError(this, data);
                return;
            }

            HttpData httpData = getHttpData(data);
            ConfigsAggregation configs = GsonUtils.fromJson(httpData.data, ConfigsAggregation.class);
            if (configs == null) {
                handleOnGenericError(this, data);
                return;
            }

            Hawk.put("PREF_MOI_HOME", configs.getConfigs());

            PreferencesUtils.savePreference(getApplicationContext(), R.string.minhaOi_pref_password, mPass);

            MOIHomeActivity.startNewTaskClearTask(CaptchaActivity.this.mContext, null);
        }

        /**
         * Chooses the reaction by status. 412 reloads the captcha from the X-MIP-Challenge
         * response header, shows an error and clears the answer. 401 shows a dialog whose button
         * returns RESULT_CODE_BACK_FROM_CAPTCHA and closes the screen. 409 shows the blocked
         * message and leaves the screen open. Anything else, or a response failing
         * isAnAppResponse, goes to handleOnGenericError.
         */
        @Override public void onGenericError(Object data) {
            dismissProgressLogin();

            int httpStatus = 0;

            HttpData httpData = getHttpData(data);
            if (!isAnAppResponse(httpData)) {
                handleOnGenericError(this, data);
            } else {
                httpStatus = httpData != null ? httpData.statusCode : 0;

                String title;
                String btnText;
                String msg;

                if (isWrongCaptchaResponse(httpData)) {
                    loadCaptchaImage(httpData.getHeaderValue("X-MIP-Challenge"));

                    title = getString(R.string.erro);
                    msg = getString(R.string.MinhaOi_screenCaptcha_msgWrongCaptcha);

                    showAlertDialog(title, msg, null, null);

                    if (mEditCaptchaText != null) {
                        mEditCaptchaText.setText("");
                    }
                } else if (httpStatus == 401) {

                    title = getString(R.string.MinhaOi_dialogTitleError);
                    msg = getString(R.string.erro_http_unautorized);
                    btnText = getString(R.string.MinhaOi_buttonClose);

                    showAlertDialog(title, msg, btnText, new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            setResult(LoginActivity.RESULT_CODE_BACK_FROM_CAPTCHA);
                            finish();
                        }
                    });

                } else if (httpStatus == 409) {

                    title = getString(R.string.MinhaOi_dialogTitleAttention);
                    msg = getString(R.string.erro_http_blocked);
                    btnText = getString(R.string.MinhaOi_buttonClose);

                    showAlertDialog(title, msg, btnText, null);

                } else {
                    handleOnGenericError(this, data);
                }
            }
        }
    }

    /**
     * A 412 status marks a rejected captcha answer; null data never counts as one.
     */
    private boolean isWrongCaptchaResponse(HttpData httpData) {

        return httpData != null && httpData.statusCode == 412;
    }

    /**
     * Back always reports RESULT_CODE_BACK_FROM_CAPTCHA to the caller before closing, the same
     * result the 401 dialog uses.
     */
    @Override public void onBackPressed() {

        setResult(LoginActivity.RESULT_CODE_BACK_FROM_CAPTCHA);
        finish();
    }

    /**
     * Closes this screen whenever a result arrives for REQUEST_CODE_FORCE_FINISH, whatever its
     * result code.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.debug(TAG, "LOGIN_SCREENS: [requestCode:] " + requestCode + "[resultCode:] " + resultCode + "[data:] " + data);

        if (LoginActivity.REQUEST_CODE_FORCE_FINISH == requestCode) {
            finish();
        }
    }
}
