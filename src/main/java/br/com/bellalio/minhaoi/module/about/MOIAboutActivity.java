/*
 * Shows the About screen: the app version, a terms button and a privacy policy button whose URLs
 * come from the ConfigurationModel stored in Hawk, and a dev-mode logo long-press. onCreate
 * inflates the layout, binds views, sets the toolbar and calls setupUi, which hides either button
 * when its URL is empty. Clicking a visible button opens its URL in MOIToolbarWebviewActivity.
 * Both URL getters re-read the stored configuration on every call.
 */
package br.com.bellalio.minhaoi.module.about;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.internal.MOIInternalRowsV2Activity;
import br.com.bellalio.minhaoi.module.webview.toolbar.MOIToolbarWebviewActivity;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.DevWrapper;
import br.com.bellalio.minhaoi.util.PackageUtils;
import br.com.bellalio.oi.shared.model.ConfigurationModel;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;

public class MOIAboutActivity extends MOIBaseActivity
{

    // region Fields
    // ============================================================================================
    @BindView(R.id.moi_about_logo)
    ImageView mLogoImageView;

    @BindView(R.id.moi_about_terms_btn)
    Button mTermsBtn;

    @BindView(R.id.txtVersion)
    TextView versionTextView;

    @BindView(R.id.moi_about_privacy_policy_btn)
    AppCompatButton mPrivacyPolicyBtn;

    // ============================================================================================
    // endregion

    // region Accessors
    // ============================================================================================
    public static void startInstance(Context context)
    {
        // Plain explicit intent with no extras or flags; callers only need a Context.
        Intent intent = new Intent(context, MOIAboutActivity.class);
        context.startActivity(intent);
    }
    // ============================================================================================
    // endregion

    // region Lifecycle
    // ============================================================================================
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and setupUi must run after binding, because
        // setupUi reads the @BindView fields, which MOIAboutActivity_ViewBinding fills from the
        // inflated views.
        setContentView(R.layout.moi_screen_about);
        handleButterknife();
        setupToolbar(getString(R.string.moi_nav_about));
        setupUi();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Sent on every resume, so returning to this screen from the webview logs another screen
        // view.
        AnalyticsWrapper.screenView(mContext, getString(R.string.analytics_moi_about));
    }
    // ============================================================================================
    // endregion

    // region Internal Methods
    // ============================================================================================
    public final void setupUi()
    {
        String version = PackageUtils.getVersion(this);
        // The version string is passed as the format argument of version_text.
        versionTextView.setText(getString(R.string.version_text, version));

        // TextUtils.isEmpty treats null and "" the same, so a missing or blank terms URL hides the
        // button; nothing on this screen makes it visible again.
        if (TextUtils.isEmpty(getTermsUrl()))
        {
            mTermsBtn.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(getPrivacyPolicyTerms())) {
            mPrivacyPolicyBtn.setVisibility(View.GONE);
        }

        setupLogoEasterEgg();
    }

    // ============================================================================================
    // endregion

    // region UI Listeners
    @OnClick(R.id.moi_about_terms_btn)
    public void termsBtnClicked()
    {
        // No empty check here, since setupUi hides the button when the URL is empty.
        String termsUrl = getTermsUrl();
        MOIToolbarWebviewActivity.startInstance(mContext, getString(R.string.moi_about_terms_btn), termsUrl);
    }

    public final String getTermsUrl()
    {
        // Read fresh on each call rather than cached, with "" passed as the fallback for the key.
        ConfigurationModel model = Hawk.get(ConfigurationModel.KEY_CONFIG_MODEL);
        return model.findValueByKey("app-terms-url", "");
    }

    @OnClick(R.id.moi_about_privacy_policy_btn)
    public void privacyPolicyBtnClicked()
    {
        String privacyPolicyTerms = getPrivacyPolicyTerms();

        // Re-checks the URL at click time because the configuration is read again here and could
        // differ from when setupUi ran.
        if (!TextUtils.isEmpty(privacyPolicyTerms)) {
            MOIToolbarWebviewActivity.startInstance(mContext, getString(R.string.moi_about_privacy_policy_portal_btn), privacyPolicyTerms);
        }
    }

    public final String getPrivacyPolicyTerms()
    {
        ConfigurationModel model = Hawk.get(ConfigurationModel.KEY_CONFIG_MODEL);
        // Despite the method name, returns the URL stored under CONFIG_PRIVACY_POLICY_URL.
        return model.findValueByKey(ConfigurationModel.CONFIG_PRIVACY_POLICY_URL, "");
    }
    // endregion

    // region Easter Eggs
    public final void setupLogoEasterEgg()
    {
        // Outside dev mode no long-click listener is set, so a long press on the logo does
        // nothing.
        if (DevWrapper.isDevMode())
        {
            mLogoImageView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    ClipboardManager clipboard = (ClipboardManager) MOIAboutActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = clipboard.getPrimaryClip();
                    String userUrl = "";
                    // An empty clipboard or a non-text clip falls through to the "no text" message
                    if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null)
                    {
                        userUrl = clip.getItemAt(0).getText().toString();
                    }

                    // Any non-empty clipboard text is passed on unchanged, e.g. a copied address
                    // opens MOIInternalRowsV2Activity.startDev with that exact string as its URL.
                    if (!TextUtils.isEmpty(userUrl))
                    {
                        Toast.makeText(mContext, "Iniciando tela de row com a url: " + userUrl, Toast.LENGTH_LONG).show();
                        MOIInternalRowsV2Activity.startDev(mContext, "Row Easter Egg", userUrl);
                    }
                    else
                    {
                        Toast.makeText(mContext, "Não há texto na área de cópia", Toast.LENGTH_LONG).show();
                    }

                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
        }
    }
    // endregion

}
