/*
 * Startup screen that reads the launch extras, fetches configuration and then home data, and opens
 * the recharge flow the caller asked for. onCreate copies the extras into fields and Preferences,
 * then builds the ViewHolder and both requesters and starts the configuration request. Its success
 * starts the home request, and the home success opens HomeActivity or RechargeSummaryActivity
 * according to mStartFrom. A home error, a home failure or a missing start target shows the retry
 * layout, and retry starts over from the configuration request. mDestroyed turns late callbacks
 * into no-ops once the activity is destroyed.
 */
package br.com.bellalio.recarga.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.model.RechargeValue;
import br.com.bellalio.recarga.model.aggregation.ConfigurationAggregation;
import br.com.bellalio.recarga.model.aggregation.HomeAggregation;
import br.com.bellalio.recarga.network.requester.ConfigurationRequester;
import br.com.bellalio.recarga.network.requester.HomeRequester;
import br.com.bellalio.recarga.ui.activity.base.BaseActivity;
import br.com.bellalio.minhaoi.util.Base64;
import br.com.bellalio.recarga.util.Preferences;
import br.com.bellalio.recarga.util.RetrofitUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

import timber.log.Timber;

/**
 * Tela de start inicial
 */
public class ExternalLaunchActivity extends BaseActivity implements ConfigurationRequester.View, HomeRequester.View {

    // region Private Fields
    private ViewHolder mViewHolder;
    private Call<ConfigurationAggregation> mConfigurationCall;
    private ConfigurationRequester mConfigurationRequester;
    private HomeRequester mHomeRequester;
    private String mStartFrom;
    private String mMsisdn;
    private String mAuthorizationToken;
    /**
     * Set in onDestroy. Request callbacks check it so they neither touch views nor start
     * activities after destruction.
     */
    private boolean mDestroyed;
    // endregion

    // region Public Methods
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_launch);
        // loadExtras must run before initialize, because initializeRequesters passes mMsisdn to
        // the HomeRequester constructor when it is created.
        loadExtras();
        initialize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        RetrofitUtils.executeCancel(mConfigurationCall);
    }
    // endregion

    // region Private Methods

    private void loadExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // With no extras, mMsisdn, mStartFrom and mAuthorizationToken stay null, so
            // onHomeRequestSuccess later shows the error layout instead of navigating.
            if (extras == null) {
                return;
            }
            // Only the presence of the key is used; its value is not kept. Preferences are cleared
            // before the authorization token below is stored, so the token passed in this launch
            // survives the clear.
            if (extras.containsKey("EXTRA_INSTANCE_NAME")) {
                extras.getString("EXTRA_INSTANCE_NAME");
                // Limpando as preferencias
                Preferences.clear();
            }
            if (extras.containsKey("EXTRA_MSISDN")) {
                mMsisdn = extras.getString("EXTRA_MSISDN");
            }
            if (extras.containsKey("EXTRA_START_FROM")) {
                mStartFrom = extras.getString("EXTRA_START_FROM");
            }

            if (extras.containsKey("EXTRA_AUTHORIZATION_TOKEN")) {
                mAuthorizationToken = extras.getString("EXTRA_AUTHORIZATION_TOKEN");
                // Saved under the same key that HomeActivity's success callback later overwrites
                // with a "TOKEN " value when the server sends one.
                Preferences.putString("PREFERENCE_HEADER_AUTHORIZATION", mAuthorizationToken);
            }

        }
    }

    private void authenticate(boolean homolog) {

        if (homolog) {
            String tempMsisdn = "21900000000";
            String smsTemp = "000000";
            Preferences.putString("PREFERENCE_MSISDN", tempMsisdn);
            String dataToken = "55" + tempMsisdn + ":" + smsTemp;

            try {
                Preferences.putString("PREFERENCE_MSISDN", mMsisdn);
                dataToken = Base64.encodeBytes(dataToken.getBytes(), 1).trim();
                Preferences.putString("PREFERENCE_HEADER_AUTHORIZATION", "SMS_COOKIE " + dataToken);
            } catch (IOException e) {
                Timber.e("Erro ao tentar fazer o encode dos dados para Base64Utils!");
            }
        }

    }

    private void initialize() {
        mViewHolder = new ViewHolder(this);
        initializeRequesters();
        mConfigurationRequester.request();
        showLoadingLayout();
    }

    private void initializeRequesters() {
        mConfigurationRequester = new ConfigurationRequester(this, this);
        mHomeRequester = new HomeRequester(this, this, mMsisdn);
    }

    private void startRechargeActivity(String startFrom, String msisdn) {
        // The caller has already checked that startFrom is not empty, so the String switch never
        // sees null here. HOME passes the launch MSISDN, RECHARGE_ADD opens the summary with a
        // fixed RechargeValue, and any other value falls back to the overload that reads the
        // MSISDN from Preferences.
        switch (startFrom) {
            case "EXTRA_START_FROM_HOME":
                HomeActivity.startInstance(this, msisdn);
                break;
            case "EXTRA_START_FROM_RECHARGE_ADD":
                RechargeValue rechargeValue = new RechargeValue("10", "01/01", true);
                rechargeValue.setActive(true);
                RechargeSummaryActivity.startInstance(this, msisdn, rechargeValue);
                break;
            default:
                HomeActivity.startInstance(this);
                break;
        }
    }
    // endregion

    // region Interface ConfigurationRequester.View
    public void showLoadingLayout() {
        // Shows the spinner and hides retry. It runs when the screen starts and on each retry,
        // before any callback arrives.
        mViewHolder.logoProgressBar.setVisibility(View.VISIBLE);
        mViewHolder.retryLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorLayout() {
        // Guarded, unlike showLoadingLayout, because it is called from request callbacks that can
        // arrive after onDestroy.
        if (mDestroyed) {
            return;
        }
        mViewHolder.logoProgressBar.setVisibility(View.GONE);
        mViewHolder.retryLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationRequestSuccess(Response<ConfigurationAggregation> response, Retrofit retrofit) {
        if (mDestroyed) {
            return;
        }
        // Chains the second request, so a configuration error or failure never reaches the home
        // request.
        mHomeRequester.request();
    }
    // endregion

    @Override
    public void onHomeRequestSuccess(Response<HomeAggregation> response, Retrofit retrofit) {
        if (mDestroyed) {
            return;
        }
        // An empty or missing start target counts as an error, and the retry layout is shown
        // instead of navigating.
        if (!TextUtils.isEmpty(mStartFrom)) {
            startRechargeActivity(mStartFrom, mMsisdn);
        } else {
            showErrorLayout();
        }
    }

    @Override
    public void onHomeRequestError(Response<HomeAggregation> response, Retrofit retrofit) {
        // No mDestroyed check is needed here, because showErrorLayout returns early on its own.
        showErrorLayout();
    }

    @Override
    public void onHomeRequestFailure() {
        showErrorLayout();
    }


    // region View Holder
    public class ViewHolder {
        // region Bind Views
        @BindView(R.id.progressbar_logo)
        public ProgressBar logoProgressBar;

        @BindView(R.id.linearlayout_retry)
        public LinearLayout retryLinearLayout;
        // endregion

        public ViewHolder(Activity parent) {
            // A binding exception is printed and not rethrown, so the view fields can remain null.
            try {
                ButterKnife.bind(this, parent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @OnClick(R.id.linearlayout_retry)
        public void retryButtonOnClick() {
            // Retry restarts the whole chain from the configuration request, not only the home
            // request that failed.
            showLoadingLayout();
            mConfigurationRequester.request();
        }

    }
    // endregion
}
