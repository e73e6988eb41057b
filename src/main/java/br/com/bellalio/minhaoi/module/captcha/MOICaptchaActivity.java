/*
 * Shows a captcha image, takes the user's typed answer and returns it to the launching screen as
 * an activity result. startInstance packs the manager, request code and screen name into the
 * intent, and onCreate unpacks them before the first image load. While the image downloads, the
 * captcha id from the response is stored on the manager. send then finishes with RESULT_OK, and
 * end reads both the id and the typed text back from the manager into the result intent.
 */
package br.com.bellalio.minhaoi.module.captcha;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Callback;

import timber.log.Timber;

public class MOICaptchaActivity extends MOIBaseActivity implements MOICaptchaManager.MOICaptchaListener {

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.imageCaptcha)
    ImageView mImageCaptcha;

    @BindView(R.id.errorMessage)
    TextView mErrorText;

    @BindView(R.id.editCaptchaText)
    EditText mInputEditText;

    @BindView(R.id.next)
    Button mContinueButton;

    public MOICaptchaManager captchaManager;

    public int requestCode;

    /**
     * The same requestCode goes into the intent extra and into startActivityForResult, so the
     * caller can match the result to this launch.
     */
    public static void startInstance(Activity activity, MOICaptchaManager captchaManager, int screenName, int requestCode) {
        Intent intent = new Intent(activity, MOICaptchaActivity.class);
        intent.putExtra("MANAGER_KEY", captchaManager);
        intent.putExtra("REQUEST_CODE_KEY", requestCode);
        intent.putExtra("SCREEN_NAME", screenName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moicaptcha);
        // The screen name put in the intent by startInstance becomes the analytics screen for this
        // activity.
        setAnalyticsScreenName(getIntent().getExtras().getInt("SCREEN_NAME"));
        handleButterknife();

        // Portrait is forced on every Android version except 8.0 (API 26), where no orientation
        // request is made.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Order matters here: getObjects must set captchaManager before loadCaptcha uses it, and
        // setupItems and loadCaptcha need the views bound by handleButterknife.
        getObjects();
        setupItems();
        loadCaptcha();
    }

    public final void setupItems() {
        // The watcher keeps the continue button in step with the input length, so send can only be
        // clicked once the text reaches the minimum length.
        mInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button is enabled only at 3 or more characters, and the fill event fires on
                // every change at 3 or more characters.
                mContinueButton.setEnabled(charSequence.length() >= 3);
                if (charSequence.length() >= 3) {
                    triggerAnalyticsEventFill(getString(R.string.analytics_document_validation_captcha_fill));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    /**
     * Reads the manager and request code back from the intent. The manager's context and listener
     * are not restored from the Parcel, so they are pointed at this activity before any image is
     * loaded. Any exception while reading shows a toast and ends the activity with
     * RESULT_CANCELED.
     */
    public final void getObjects() {
        try {
            captchaManager = getIntent().getExtras().getParcelable("MANAGER_KEY");
            if (captchaManager != null) {
                captchaManager.updateContextAndListener(this, this);
            }
            requestCode = getIntent().getExtras().getInt("REQUEST_CODE_KEY");
        } catch (Exception exc) {
            Timber.e(exc);
            Toast.makeText(MOICaptchaActivity.this, "Ocorreu um erro. Tente novamente mais tarde", Toast.LENGTH_SHORT).show();
            finishWithCancel();
        }
    }

    /**
     * Shows the spinner and hides any earlier error, then asks the manager to fetch a fresh image
     * from the captcha service URL. The callback hides the spinner in both cases and shows the
     * error text only on failure. tryAnother calls this again to get a new image.
     */
    public final void loadCaptcha() {
        mProgressBar.setVisibility(View.VISIBLE);
        mErrorText.setVisibility(View.GONE);
        captchaManager.loadImageInto(mImageCaptcha, MOICaptchaHttpClient.getServiceUrl(), new Callback() {
            @Override
            public void onSuccess() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                mProgressBar.setVisibility(View.GONE);
                mErrorText.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.textTryOtherImage)
    public void tryAnother() {
        loadCaptcha();
    }

    @OnClick(R.id.next)
    public void send() {
        triggerAnalyticsEventClick(getString(R.string.analytics_document_validation_captcha_send));
        // The typed text is stored on the manager before finishing, because end reads the answer
        // from there rather than from the view.
        captchaManager.setSolvedCaptchaString(mInputEditText.getText().toString());
        finishWithOK();
    }

    @Override
    public void onCaptchaResult(String captchaId) {
        captchaManager.setCaptchaId(captchaId);
    }

    public final void finishWithCancel() {
        end(RESULT_CANCELED);
    }

    public final void finishWithOK() {
        end(RESULT_OK);
    }

    /**
     * With RESULT_OK, the captcha id and the solved text go into the result intent under the two
     * keys the caller reads. Any other code sets the result with no data. The activity finishes in
     * both cases.
     */
    public final void end(int resultCode) {
        if (resultCode == RESULT_OK) {
            Bundle bundle = new Bundle();

            bundle.putString("89uajiyguyax", captchaManager.getCaptchaId());
            bundle.putString("Ocada333te.", captchaManager.getSolvedCaptchaString());
            Intent intent = new Intent();
            intent.putExtras(bundle);

            setResult(resultCode, intent);
        } else {
            setResult(resultCode);
        }

        finish();
    }
}
