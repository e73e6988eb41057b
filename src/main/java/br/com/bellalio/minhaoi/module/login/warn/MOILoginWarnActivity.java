/*
 * Shows a login warning message with a top button that opens a password-reset web page from stored
 * configuration, and a bottom button that only closes the screen. startInstance puts the message
 * and retry flag into intent extras. onCreate binds the views, copies the extras into mScreenText
 * and mRetryEnabled, then shows the text and sets the buttons. The views must be bound and the
 * extras loaded before showText and setButtons read them.
 */
package br.com.bellalio.minhaoi.module.login.warn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.webview.fullscreen.MOIFullscreenWebviewActivity;
import br.com.bellalio.oi.shared.model.ConfigurationModel;
import br.com.bellalio.oi.shared.util.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;

public class MOILoginWarnActivity extends MOIBaseActivity {

    private static final String EXTRA_RETRY_ENABLED = "EXTRA_RETRY_ENABLED";

    private static final String EXTRA_TEXT = "EXTRA_TEXT";

    @BindView(R.id.moi_login_warn_text)
    TextView mText;

    @BindView(R.id.moi_login_warn_top_btn)
    Button mTopBtn;

    @BindView(R.id.moi_login_warn_bottom_btn)
    Button mBottomBtn;

    public String mScreenText;

    public boolean mRetryEnabled;

    public static void startInstance(final Context ctx, final String text, final boolean retryEnabled) {
        final Intent intent = new Intent(ctx, MOILoginWarnActivity.class);
        intent.putExtra(EXTRA_TEXT, text);
        intent.putExtra(EXTRA_RETRY_ENABLED, retryEnabled);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_login_warn);
        handleButterknife();

        loadExtras(savedInstanceState);
        showText(mScreenText);
        setButtons();
    }

    /**
     * Copies each extra only when the intent carries its key, so a missing text leaves mScreenText
     * null and a missing flag leaves mRetryEnabled false. Nothing is read when the activity is
     * recreated with a saved state.
     */
    public final void loadExtras(final Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_TEXT)) {
                mScreenText = getIntent().getStringExtra(EXTRA_TEXT);
            }
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_RETRY_ENABLED)) {
                mRetryEnabled = getIntent().getBooleanExtra(EXTRA_RETRY_ENABLED, false);
            }
        }
    }

    public final void showText(final String message) {
        mText.setText(StringUtils.unescapeLineBreaks(message));
    }

    public final void setButtons() {
        // The bottom button is made visible here and never hidden, so when retry is off it keeps
        // the visibility the layout gives it.
        if (mRetryEnabled) {
            mBottomBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.moi_login_warn_top_btn)
    public void onTopBtnClicked() {
        final ConfigurationModel configuration = Hawk.get(ConfigurationModel.KEY_CONFIG_MODEL);
        // The reset address comes from the configuration stored in Hawk under KEY_CONFIG_MODEL,
        // with "" as the default. When it is empty the click does nothing and the screen stays
        // open.
        if (!TextUtils.isEmpty(configuration.findValueByKey(ConfigurationModel.CONFIG_WEBVIEW_PASS_RESET, ""))) {
            // Finishing first takes this screen off the back stack, so backing out of the web page
            // does not return to the warning.
            finish();
            MOIFullscreenWebviewActivity.startInstance(mContext,
                    configuration.findValueByKey(ConfigurationModel.CONFIG_WEBVIEW_PASS_RESET, ""));
        }
    }

    @OnClick(R.id.moi_login_warn_bottom_btn)
    public void onBottomBtnClicked() {
        finish();
    }
}
