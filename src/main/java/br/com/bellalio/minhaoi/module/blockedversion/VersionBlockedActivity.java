/*
 * Displays a full-screen notice whose texts come from a ConfigurationModel, with one button that
 * opens this app's page in the store app. startInstance launches it as the only activity of a new
 * task and passes the model as an extra. onCreate binds the views, loadExtras reads the model
 * back, and setupView copies each non-empty text onto its view. A text that is null or empty
 * leaves the layout's own text in place.
 */
package br.com.bellalio.minhaoi.module.blockedversion;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.oi.shared.model.ConfigurationModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class VersionBlockedActivity extends MOIBaseActivity {

    @BindView(R.id.screenLogin_version_title)
    TextView mTxtVersionTitle;
    @BindView(R.id.screenLogin_version_subtitle)
    TextView mTxtVersionSubTitle;
    @BindView(R.id.screenLogin_version_text)
    TextView mTxtVersionText;
    @BindView(R.id.screenLogin_version_store_button)
    Button mBtnVersion;

    /**
     * Bundle key written by startInstance and read by loadExtras.
     */
    public static String CONFIG_EXTRA = "CONFIG_EXTRA";

    public ConfigurationModel mConfigurationModel;

    public static void startInstance(Context context, ConfigurationModel configurationModel) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, VersionBlockedActivity.class);

        // NEW_TASK with CLEAR_TASK removes every activity already in the task, so Back cannot
        // return to earlier screens; NEW_TASK also lets a non-Activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);

        bundle.putSerializable(CONFIG_EXTRA, configurationModel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_version_blocked);
        // Binding must come before setupView, which writes to the bound views.
        ButterKnife.bind(VersionBlockedActivity.this);

        loadExtras();
        setupView();
    }

    public final void loadExtras() {
        // The key check leaves mConfigurationModel null when the extra is absent; setupView then
        // changes nothing.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras()
                .containsKey(CONFIG_EXTRA)) {
            mConfigurationModel = (ConfigurationModel) getIntent().getSerializableExtra(CONFIG_EXTRA);
        }
    }

    public final void setupView() {

        if (mConfigurationModel != null) {

            // Each text is applied on its own, so a model with only a message set changes just
            // mTxtVersionText.
            if (!TextUtils.isEmpty(mConfigurationModel.getTitle())) {
                mTxtVersionTitle.setText(mConfigurationModel.getTitle());
            }

            if (!TextUtils.isEmpty(mConfigurationModel.getSubtitle())) {
                mTxtVersionSubTitle.setText(mConfigurationModel.getSubtitle());
            }

            if (!TextUtils.isEmpty(mConfigurationModel.getMessage())) {
                mTxtVersionText.setText(mConfigurationModel.getMessage());
            }

            if (!TextUtils.isEmpty(mConfigurationModel.getButtonText())) {
                mBtnVersion.setText(mConfigurationModel.getButtonText());
            }
        }
    }

    @OnClick(R.id.screenLogin_version_store_button)
    public void onVersionBtnClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        startActivity(intent);
    }
}
