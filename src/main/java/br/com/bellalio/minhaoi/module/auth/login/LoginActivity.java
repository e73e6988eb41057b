/*
 * Runs the login redirect step: it reads a "code" query parameter from the launching URI, prefixes
 * it with "NAM " and requests the app configuration with it through Retrofit. A successful reply
 * is stored in Hawk, and a returned X-MIP-USER-TOKEN header replaces the stored token. The user is
 * then routed to one of four screens depending on flags in the configuration. Errors and failures
 * show an error panel whose button retries while a code is held, or goes back once it is cleared.
 * The pending request is cancelled in onDestroy.
 */
package br.com.bellalio.minhaoi.module.auth.login;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.model.ConfigsAggregation;
import br.com.bellalio.minhaoi.model.ConfigsBean;
import br.com.bellalio.minhaoi.model.ErrorDetailAggregation;
import br.com.bellalio.minhaoi.model.ErrorDetailBean;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.blockedversion.VersionBlockedActivity;
import br.com.bellalio.minhaoi.module.fiberoie.presentation.MOIFiberOiEActivity;
import br.com.bellalio.minhaoi.module.home.MOIHomeActivity;
import br.com.bellalio.minhaoi.module.homepre.MOIHomePreActivity;
import br.com.bellalio.minhaoi.module.login.warn.MOILoginWarnActivity;
import br.com.bellalio.minhaoi.module.splash.SplashActivity;
import br.com.bellalio.minhaoi.module.ura.register.warn.MOIUraRegisterWarnActivity;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.MOILoginHelper;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;
import br.com.bellalio.minhaoi.util.ProtocolUtil;
import br.com.bellalio.minhaoi.util.error.QosUtil;
import br.com.bellalio.oi.shared.model.ConfigurationModel;
import br.com.bellalio.oi.shared.util.PreferencesUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends MOIBaseActivity {

    @BindView(R.id.error_webview_text)
    TextView errorWebViewText;
    @BindView(R.id.login_loading_webview)
    View loadingView;
    @BindView(R.id.login_error_webview)
    View errorView;
    @BindView(R.id.error_webview_button)
    Button tryAgainButton;
    @BindView(R.id.RelativeLayoutRoot)
    RelativeLayout mRootLayout;
    /**
     * Either null or non-empty; it is set only from the launching URI, and cleared on a 401 reply
     * or a transport failure so later listener setup turns the retry button into a back button.
     */
    public String codeParameter;
    /**
     * Deep-link extras forwarded to the main home screen; loaded only on a fresh start.
     */
    public Bundle extras;
    public ConfigsBean mConfigBean;
    public Call<ConfigsAggregation> mConfigCall;
    public Call<Void> mMipExpireTokenCall;
    @BindView(R.id.screenLogin_toolbar)
    Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_login);
        // Binding has to come before setupToolbar and every visibility change below, which all
        // read the bound view fields.
        ButterKnife.bind(this);
        setupToolbar();
        // Must run before loadListeners and checkToken, since both branch on codeParameter.
        loadExtras(savedInstanceState);
        AnalyticsWrapper.eventToFirebase(this, "WL_LOGIN_ACTVT_OPENED", null);
        handlePreferences();
        loadListeners();
        // This only shows a dialog when the configuration model is absent; it does not stop
        // checkToken from running right after.
        executeVerificationAction();
        checkToken();
    }

    @Override
    public void setupToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Shows the loading view, then either shows the error panel when no code is held, or builds
     * the token and starts the request; for code "abc" the token is "NAM abc".
     */
    public void checkToken() {
        loadingView.setVisibility(View.VISIBLE);

        if (this.codeParameter == null || this.codeParameter.isEmpty()) {
            showErrorView(R.string.moi_login_error_network_webview);
        } else {
            String token = "NAM " + this.codeParameter;
            Hawk.put("MINHAOI_USER_TOKEN", token);
            signIn(token);
        }
    }

    /**
     * Takes a string resource id; re-running loadListeners makes the button match the current
     * codeParameter, so a code cleared just before this call yields a back button.
     */
    public final void showErrorView(Integer message) {
        errorWebViewText.setText(message);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        loadListeners();
    }

    /**
     * Drops both stored protocol preferences before a new configuration is fetched and passed to
     * ProtocolUtil.
     */
    public final void handlePreferences() {
        PreferencesUtils.removePreference(mContext, R.string.minhaOi_pref_protocol);
        PreferencesUtils.removePreference(mContext, R.string.minhaOi_pref_protocol_new);
    }

    /**
     * When the activity is recreated (savedInstance non-null), nothing here runs and codeParameter
     * stays null, so checkToken goes straight to the error panel.
     */
    public final void loadExtras(Bundle savedInstance) {
        if (savedInstance == null) {
            if (getIntent() != null) {
                Uri data = getIntent().getData();
                if (data != null) {
                    String code = data.getQueryParameter("code");
                    if (code != null && !code.isEmpty()) {
                        this.codeParameter = code;
                    }
                }
            }
            extras = MOILoginHelper.getDeepLinkExtras();
        }
    }

    public final void signIn(String mipUserToken) {
        // The token is sent as the request argument, so the key that checkToken just wrote is
        // removed before the call is queued.
        Hawk.delete("MINHAOI_USER_TOKEN");
        mConfigCall = new MOILegacyRestFactory(mContext).getServices().getMinhaOiSocialConfig(mipUserToken);
        mConfigCall.enqueue(new ConfigsCallback());
        AnalyticsWrapper.eventToFirebase(LoginActivity.this, "WL_CONFIG_REQUESTED", null);
    }

    /**
     * Every handler ignores cancelled calls, so a reply arriving after onDestroy has cancelled the
     * request never touches the views.
     */
    public class ConfigsCallback extends RestCallback<ConfigsAggregation> {
        private ConfigsCallback() {
        }

        @Override
        public void onSuccess(Call<ConfigsAggregation> call, final Response<ConfigsAggregation> response) {
            if (!call.isCanceled()) {
                AnalyticsWrapper.eventToFirebase(LoginActivity.this.mContext, "WL_CONFIG_SUCCESS", null);
                ConfigsAggregation configsAggregation = response.body();
                // The configuration is kept in Hawk under PREF_MOI_HOME for later screens.
                mConfigBean = configsAggregation.getConfigs();
                Hawk.put("PREF_MOI_HOME", mConfigBean);
                ProtocolUtil.handleProtocolInfo(getApplicationContext(), mConfigBean);
                if (mConfigBean.userInfo != null) {
                    PreferencesUtils.savePreference(getApplicationContext(), R.string.pref_userinfo_json, GsonUtils.toJson(mConfigBean.getUserInfo()));
                }
                // The flags are checked in a fixed order: pre-home, then URA, then fiber-only,
                // else main home. Each branch stores a non-empty X-MIP-USER-TOKEN header as "TOKEN
                // <value>"; for header "xyz" the stored value is "TOKEN xyz".
                if (mConfigBean.isPreHome()) {
                    String token = response.headers().get("X-MIP-USER-TOKEN");
                    if (!TextUtils.isEmpty(token)) Hawk.put("MINHAOI_USER_TOKEN", "TOKEN " + token);
                    MOIHomePreActivity.start(LoginActivity.this, mConfigBean.preHome);
                } else if (mConfigBean.isUra()) {
                    String token = response.headers().get("X-MIP-USER-TOKEN");
                    if (!TextUtils.isEmpty(token)) Hawk.put("MINHAOI_USER_TOKEN", "TOKEN " + token);
                    MOIUraRegisterWarnActivity.newInstance(LoginActivity.this.mContext, mConfigBean.preHome, mConfigBean.getRegisterUra());
                } else if (mConfigBean.isFiberOnly()) {
                    String token = response.headers().get("X-MIP-USER-TOKEN");
                    if (!TextUtils.isEmpty(token)) Hawk.put("MINHAOI_USER_TOKEN", "TOKEN " + token);
                    MOIFiberOiEActivity.startInstanceClearTask(LoginActivity.this.mContext);
                } else {
                    // The whole deep-link bundle is forwarded only when it has NOTIFICATION_EVENT;
                    // otherwise only "target" is copied, if present.
                    Bundle startExtras = new Bundle();
                    if (extras != null) {
                        if (extras.containsKey("NOTIFICATION_EVENT")) {
                            startExtras.putAll(extras);
                        }
                        if (extras.containsKey("target")) {
                            startExtras.putString("target", extras.getString("target"));
                        }
                    }
                    String token = response.headers().get("X-MIP-USER-TOKEN");
                    if (!TextUtils.isEmpty(token)) Hawk.put("MINHAOI_USER_TOKEN", "TOKEN " + token);
                    MOIHomeActivity.startNewTaskClearTask(LoginActivity.this.mContext, startExtras);
                }
                // The loading view is hidden after navigation starts; this activity is not
                // finished here.
                loadingView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(Call<ConfigsAggregation> call, Response<ConfigsAggregation> response) {
            if (!call.isCanceled()) {
                AnalyticsWrapper.eventToFirebase(LoginActivity.this.mContext, "WL_CONFIG_ERROR_" + response.code(), null);
                loadingView.setVisibility(View.GONE);
                // The error panel is shown before the QoS check, so it stays visible behind any
                // QoS dialog.
                errorView.setVisibility(View.VISIBLE);
                // When QosUtil returns true, the code-specific handling below is skipped.
                if (!QosUtil.checkQosResponseWithDialog(LoginActivity.this.mContext, response.code())) {
                    switch (response.code()) {
                        case 401:
                            // Clearing the code makes showErrorView label the button Back instead
                            // of retrying with a rejected code.
                            codeParameter = null;
                            showErrorView(R.string.moi_login_error_network_webview);
                            break;
                        case 409:
                            // The 409 body is parsed as an error detail. "1003" opens the
                            // version-blocked screen with default strings, and "1001" opens the
                            // login warning with the server's description. Any other code does
                            // nothing more, leaving the panel with its earlier text.
                            if (response.errorBody() != null) {
                                try {
                                    ErrorDetailAggregation errorAggregation = GsonUtils.fromJson(response.errorBody().string(),
                                            ErrorDetailAggregation.class);
                                    if (errorAggregation.getErrorDetail() != null) {
                                        ErrorDetailBean errorBean = errorAggregation.getErrorDetail();
                                        if (errorBean.getCode().equals("1003")) {
                                            ConfigurationModel configurationModel = new ConfigurationModel();
                                            configurationModel.setTitle(getString(R.string.version_blocked_default_title));
                                            configurationModel.setSubtitle(getString(R.string.version_blocked_default_subtitle));
                                            configurationModel.setMessage(getString(R.string.version_blocked_default_message));
                                            configurationModel.setButtonText(getString(R.string.version_blocked_default_button));
                                            VersionBlockedActivity.startInstance(LoginActivity.this.mContext, configurationModel);
                                        } else if (errorBean.getCode().equals("1001")) {
                                            MOILoginWarnActivity.startInstance(LoginActivity.this.mContext, errorBean.getDescription(), false);
                                        }
                                    } else {
                                        showErrorView(R.string.moi_login_error_network_webview);
                                    }

                                } catch (IOException e) {
                                    showErrorView(R.string.moi_login_error_network_webview);
                                }
                            } else {
                                showErrorView(R.string.moi_login_error_network_webview);
                            }
                            break;
                        default:
                            showErrorView(R.string.moi_login_error_network_webview);
                            break;
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<ConfigsAggregation> call, Throwable t) {
            // Transport-level failure, with no HTTP response; the code is cleared, so the button
            // becomes Back.
            if (!call.isCanceled()) {
                AnalyticsWrapper.eventToFirebase(LoginActivity.this.mContext, "WL_CONFIG_FAILURE", null);
                codeParameter = null;
                showErrorView(R.string.moi_login_error_network_webview);
            }
        }
    }

    /**
     * With no code, the button goes back; with a code, it hides the panel and reruns checkToken,
     * which shows loading again and resends the same code.
     */
    public final void loadListeners() {
        if (this.codeParameter == null || this.codeParameter.isEmpty()) {
            tryAgainButton.setText(R.string.button_back);
            InstrumentationCallbacks.setOnClickListenerCalled(tryAgainButton, v -> onBackPressed());
        } else {
            tryAgainButton.setText(R.string.try_again);
            InstrumentationCallbacks.setOnClickListenerCalled(tryAgainButton, v -> {
                errorView.setVisibility(View.GONE);
                checkToken();
            });
        }
    }

    /**
     * Cancels both held calls; onSuccess, onError and onFailure check isCanceled, so cancelled
     * replies are dropped.
     */
    public final void cancelTasks() {
        MOIRetrofitUtils.executeCancel(mConfigCall, mMipExpireTokenCall);
    }

    /**
     * A missing configuration model in Hawk gets a dialog whose button restarts the splash screen.
     */
    public void executeVerificationAction() {
        ConfigurationModel verificationAndroidModel = Hawk.get(ConfigurationModel.KEY_CONFIG_MODEL);
        if (verificationAndroidModel == null) {
            DialogUtils.showDialog(mContext, getString(R.string.moi_login_config_null_error_title), getString(R.string.moi_login_config_null_error_message), getString(R.string.moi_login_config_null_error_btn),
                    (dialog, which) -> SplashActivity.startInstance(mContext));
        }
    }


    @Override
    public void onDestroy() {
        // Cancelling before super ensures no queued reply updates views of a destroyed activity.
        cancelTasks();
        super.onDestroy();
    }
}
