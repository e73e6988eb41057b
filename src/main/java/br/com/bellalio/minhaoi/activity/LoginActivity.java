/*
 * Runs the account login screen: it checks the user and password fields as they change, then on
 * sign-in either opens CaptchaActivity, when an earlier 401 stored a challenge URL, or enqueues
 * the legacy config request. ConfigsCallback handles the reply. On success it stores the config
 * bean and posts a delayed runnable that opens the pre-home, URA or home screen. On error it opens
 * a captcha, shows field or banner errors, or opens a blocked screen. The lifecycle methods share
 * mConfigCall, mMipExpireTokenCall, mLoginSuccessRunnable, mLoadingDialog and isActivityRunning.
 * onPause cancels the calls and holds back the pending navigation, and onResume posts it again.
 */
package br.com.bellalio.minhaoi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bellalio.android.framework.async.cookie.CookieManager;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.util.PreferencesUtils;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.activity.api.BaseActivity;
import br.com.bellalio.minhaoi.module.quickaccess.hub.MOIQuickAccessHubActivity;
import br.com.bellalio.minhaoi.module.blockedversion.VersionBlockedActivity;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.minhaoipre.core.network.MOPNoAuthRestFactory;
import br.com.bellalio.minhaoi.minhaoipre.core.network.utils.VoidCallback;
import br.com.bellalio.minhaoi.minhaoipre.utils.AnswersWrapper;
import br.com.bellalio.minhaoi.minhaoipre.utils.CrashlyticsWrapper;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.QosWrapper;
import br.com.bellalio.minhaoi.model.ConfigsAggregation;
import br.com.bellalio.minhaoi.model.LoginAccount;
import br.com.bellalio.minhaoi.model.ConfigsBean;
import br.com.bellalio.minhaoi.model.ErrorDetailAggregation;
import br.com.bellalio.minhaoi.model.ErrorDetailBean;
import br.com.bellalio.minhaoi.module.home.MOIHomeActivity;
import br.com.bellalio.minhaoi.module.homepre.MOIHomePreActivity;
import br.com.bellalio.minhaoi.module.quickaccess.auth.MOIQuickAccessAuth;
import br.com.bellalio.minhaoi.module.ura.register.warn.MOIUraRegisterWarnActivity;
import br.com.bellalio.minhaoi.module.webview.fullscreen.MOIFullscreenWebviewActivity;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.Base64;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.KeyboardUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;
import br.com.bellalio.minhaoi.util.ProtocolUtil;
import br.com.bellalio.minhaoi.util.ServerURLsUtil;
import br.com.bellalio.oi.shared.model.ConfigurationModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * This Activity is responsible for login auth
 */
public class LoginActivity extends BaseActivity implements TextWatcher {

    /**
     * Extra key for a username passed by startInstance(Context, String); ensureUI uses it in place
     * of the saved username only when the value is non-empty.
     */
    public static final String EXTRA_USERNAME = "EXTRA_USERNAME";

    private static final String TAG = "LoginActivity";
    /**
     * True from onResume until onPause, and also set early by setupInitialDialogs;
     * showLoginProgressDialog shows the loading dialog only while it is true.
     */
    private boolean isActivityRunning;
    @BindView(R.id.screenLogin_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.screenLogin_formLoginLayout)
    View mFormLogin;
    @BindView(R.id.screenLogin_error_container)
    LinearLayout mErrorContainer;
    @BindView(R.id.screenLogin_linkCadastroOiText)
    TextView mTextLink;
    @BindView(R.id.screenLogin_desbloqueioSenhaText)
    TextView mTextLinkSenha;
    @BindView(R.id.screenLogin_layoutLogin)
    View mLayoutLogin;
    @BindView(R.id.screenLogin_textInputUser)
    TextInputLayout mTextInputUser;
    @BindView(R.id.screenLogin_TextInputPass)
    TextInputLayout mTextInputPass;
    @BindView(R.id.screenLogin_error_textview)
    TextView mErrorTextView;
    @BindView(R.id.screenLogin_editTextUser)
    EditText mEditUser;
    @BindView(R.id.screenLogin_editTextPass)
    EditText mEditPass;
    @BindView(R.id.screenLogin_btnSignIn)
    Button mBtnSignIn;
    @BindView(R.id.checkAutoLogin)
    CheckBox mCheckAutoLogin;
    @BindView(R.id.screenLogin_linksLayoutContainer)
    RelativeLayout mLinksLayout;
    @BindView(R.id.RelativeLayoutRoot)
    RelativeLayout mRootLayout;
    @BindView(R.id.screen_login_quick_access_title)
    TextView screenLoginQuickAccessTitle;
    @BindView(R.id.screen_login_quick_access_subtitle)
    TextView screenLoginQuickAccessSubtitle;
    @BindView(R.id.screen_login_quick_access_container)
    LinearLayout screenLoginQuickAccessContainer;
    @BindView(R.id.screenLogin_separator)
    View screenLoginSeparator;

    /**
     * Launch extras, taken from the intent only on a fresh create and replaced by onNewIntent;
     * ensureUI and the login success runnable read them (username, NOTIFICATION_EVENT,
     * fromDeepLink).
     */
    private Bundle extras;

    /**
     * Loading dialog, rebuilt on every showLoginProgressDialog call; dismissLoginProgressDialog
     * closes whichever instance is current.
     */
    public MaterialDialog mLoadingDialog;

    /**
     * Int que armazena o RequestCode CaptchaActivity.
     */
    public static final int REQUEST_CODE_FORCE_FINISH = 3000;
    /**
     * The one result code for a REQUEST_CODE_FORCE_FINISH launch that keeps this screen open;
     * onActivityResult finishes the activity on any other result.
     */
    public static final int RESULT_CODE_BACK_FROM_CAPTCHA = 6000;

    /**
     * HTTP status of the last failed config request, set in onError before choosing the error
     * branch.
     */
    private int mStatusCode = 0;
    /**
     * Value compared with the JVM http.proxyHost property in isWap.
     */
    private static final String IP_APN = "203.0.113.10";
    /**
     * Hawk key under which the config bean from a successful login is stored.
     */
    public static final String PREF_MOI_HOME = "PREF_MOI_HOME";
    private ConfigsBean mConfigBean;

    /**
     * Kept so cancelTasks can cancel the login config request from onPause, onStop, onDestroy or a
     * cancelled loading dialog.
     */
    private Call<ConfigsAggregation> mConfigCall;
    /**
     * Optional token call sent from the success runnable; kept only so cancelTasks can cancel it.
     */
    private Call<Void> mMipExpireTokenCall;
    /**
     * Created while the activity is constructed, so posted runnables run on that thread's looper,
     * the main thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Pending navigation after a successful login; it stays set while paused so onResume can post
     * it again, and it clears itself when it runs.
     */
    private Runnable mLoginSuccessRunnable;

    /**
     * Passes the username so the field is prefilled on a fresh launch.
     */
    public static void startInstance(Context context, String username) {
        final Bundle args = new Bundle();
        final Intent intent = new Intent(context, LoginActivity.class);
        args.putString(EXTRA_USERNAME, username);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * Puts an empty bundle, so getExtras is non-null but holds no username, and ensureUI falls
     * back to the saved username.
     */
    public static void startInstance(Context context) {
        final Bundle args = new Bundle();
        final Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    public static void startInstance(Context context, Bundle extras) {
        final Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing LoginActivity in the task are
     * finished; no extras are attached.
     */
    public static void startInstanceClearTop(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before any setup touches them; loadExtras runs before
        // ensureUI, which reads the extras; and loadListeners runs before ensureUI, so ensureUI's
        // IME action listener is the one that stays.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screen_login);

        ButterKnife.bind(this);

        setupBase();
        setupToolbar();

        loadExtras(savedInstanceState);
        handlePreferences();

        loadComponents();
        loadListeners();
        ensureUI();
        setupDebugLogin();
        // Runs on every creation, so cookies for the server host are dropped before any new login.
        clearCookies();
        setupInitialDialogs();

        initKeyboardUtil();

        executeVerificationAction();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stores the new extras; the username field is not refilled here, but the success
        // runnable reads these extras for notification and deep-link routing.
        this.extras = intent.getExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.isActivityRunning = true;
        // Keeps the soft keyboard hidden when the screen returns to the foreground.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A success runnable removed by onPause is posted again here, so the navigation after
        // login still happens once the user comes back.
        if (mLoginSuccessRunnable != null) {
            mHandler.post(mLoginSuccessRunnable);
        }
        AnalyticsWrapper.screenView(LoginActivity.this, getString(R.string.analytics_moi_login));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the dialog and cancels the calls; removeCallbacks keeps mLoginSuccessRunnable
        // set, unlike cancelLoginSuccess, so onResume can resume it.
        dismissLoginProgressDialog();
        this.isActivityRunning = false;
        cancelTasks();
        mHandler.removeCallbacks(mLoginSuccessRunnable);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels again in case anything was enqueued after onPause.
        cancelTasks();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so the screen's text uses the fonts that library
        // sets up.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handleByMySelf;

        switch (item.getItemId()) {

            // The toolbar up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                handleByMySelf = true;
                break;

            default:
                handleByMySelf = super.onOptionsItemSelected(item);
                break;
        }

        return handleByMySelf;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("LOGIN_SCREENS: [requestCode:] " + requestCode + "[resultCode:] " + resultCode + "[data:] " + data);

        // Example: requestCode 3000 returning RESULT_OK finishes this screen, while 3000 returning
        // 6000 keeps it; other request codes never finish it here.
        if (REQUEST_CODE_FORCE_FINISH == requestCode && RESULT_CODE_BACK_FROM_CAPTCHA != resultCode) {
            finish();
        }
    }

    /**
     * Método para exibir os dialogos iniciais da aplicação,
     * como o aviso de APN
     */
    private void setupInitialDialogs() {

        // Set here because this runs inside onCreate, before onResume sets the flag, so the APN
        // warning below is allowed to show.
        this.isActivityRunning = true;

        // Shows the APN warning only when the proxy host matches IP_APN.
        if (isWap()) {
            String title = getString(R.string.MinhaOi_dialogTitleAttention);
            String message = getString(R.string.MinhaOi_dialogMsg_Apn);
            String button = getString(R.string.MinhaOi_buttonOk);

            if (isActivityRunning)
                showMinhaOiDialog(true, title, message, button);
        }
    }

    private void clearCookies() {
        try {
            // Clears cookies only for the host part of the configured server URL; a malformed URL
            // is just logged and the screen goes on.
            CookieManager.clearCookies(this.getApplicationContext(),
                    new URL(ServerURLsUtil.getServer(getActivity())).getHost());
        } catch (MalformedURLException e) {
            Timber.e("Erro limpando cookies");
        }
    }

    private void handlePreferences() {
        // Each time the screen is created, the stored PDF password and both protocol values are
        // removed; the success runnable writes the PDF password again.
        PreferencesUtils.removePreference(getApplicationContext(), R.string.minhaOi_pref_password_for_pdf);
        PreferencesUtils.removePreference(mContext, R.string.minhaOi_pref_protocol);
        PreferencesUtils.removePreference(mContext, R.string.minhaOi_pref_protocol_new);
    }

    private void setupToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // Shows the up arrow without a title; it is handled in onOptionsItemSelected.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    private void loadExtras(Bundle savedInstanceState) {
        // When the activity is recreated from saved state, extras stays null, so ensureUI prefills
        // the saved username instead of the launch extra.
        if (savedInstanceState == null && this.getIntent().getExtras() != null) {
            this.extras = this.getIntent().getExtras();
        }
    }

    private void loadComponents() {
        // The input type turns off suggestions, and the transformation is applied afterwards
        // because the visible-password variation does not mask characters; with both set, the text
        // is masked while the keyboard offers no suggestions.
        mEditPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mEditPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Método para acesso direto a conta especifica.
     * Usar somente para mostrar aos devs!!
     */
    private void setupDebugLogin() {
        // DEBUG LOGIN (LONG PRESS) -> REMOVER!!
        if ("debug".equals("release")) {
            // A long press on the auto-login box opens a list that fills in one preset account and
            // presses the sign-in button.
            mCheckAutoLogin.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
                    b.setTitle("Debug Login - " + PreferencesUtils.getStringPreference(mContext, R.string.minhaOi_pref_url_type, ""));
                    String[] types = {"usuario_teste", "usuario@mail.example", "123.456.789-00"};
                    b.setItems(types, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            switch (which) {
                                case 0:
                                    mEditUser.setText("usuario_teste");
                                    mEditPass.setText("PASSWORD_PLACEHOLDER_1");
                                    break;
                                case 1:
                                    mEditUser.setText("usuario@mail.example");
                                    mEditPass.setText("PASSWORD_PLACEHOLDER_2");
                                    break;
                                case 2:
                                    mEditUser.setText("12345678900");
                                    mEditPass.setText("PASSWORD_PLACEHOLDER_1");
                                    break;
                            }
                            Toast.makeText(LoginActivity.this, "Debug Mode", Toast.LENGTH_SHORT).show();
                            mBtnSignIn.performClick();
                        }
                    });
                    b.show();
                    return true;
                }
            });
        }
    }

    @OnClick(R.id.screenLogin_btnSignIn)
    public void btnSignInPressed(View view) {
        // Logs the click before signIn, so analytics record every press, including ones that go on
        // to the captcha path.
        AnalyticsWrapper.event(mContext, getString(R.string.analytics_moi_login),
                getString(R.string.analytics_moi_login),
                getString(R.string.analytics_events_login_enter),
                getString(R.string.analytics_event_label_click));
        signIn();
    }

    /**
     * Método principal para tentar realizar o login na conta desejada
     */
    private void signIn() {

        // Hide Keyboard
        KeyboardUtils.hideKeyboard(this, mEditPass);

        // Get User and Pass values
        final String username = mEditUser.getText().toString();
        // Stays null if encoding throws; in that case the auto-login branch below saves null as
        // the password.
        String encodedPassword = null;

        // The username is saved before any request, so it is prefilled next time even if login
        // fails.
        PreferencesUtils.savePreference(getApplicationContext(), R.string.minhaOi_pref_username, username);

        try {
            // Encoded with the project's Base64 utility; the same call appears in the captcha
            // branch, the success runnable and onError, so all of them store or pass the same
            // form.
            encodedPassword = Base64.encodeBytes(mEditPass.getText().toString().getBytes(), 1).trim();
        } catch (IOException e) {
            Timber.e("Erro ao tentar fazer o encode da senha para Base64!");
        }

        // AutoLogin flag...
        if (mCheckAutoLogin != null && mCheckAutoLogin.isChecked()) {
            // Saved only when the auto-login box is checked; onError removes this stored password
            // again after a failed attempt.
            PreferencesUtils.savePreference(getApplicationContext(), R.string.minhaOi_pref_password, encodedPassword);
            PreferencesUtils.savePreference(getApplicationContext(), R.string.minhaOi_pref_auto_login, true);
        }

        // SINGLE CAPTCHA
        final String captchaChallengeURL = PreferencesUtils.getStringPreference(getApplicationContext(), R.string.minhaOi_pref_login_captcha_challenge_url, "");

        // onError stores this URL after a 401 that carries X-MIP-Authenticate; the startsWith
        // check covers both http and https, and the empty default sends the attempt to the normal
        // request.
        if (captchaChallengeURL != null && captchaChallengeURL.startsWith("http")) {

            // Removed before launching, so each stored challenge is used once; the next attempt
            // goes back to the REST request unless another 401 stores a new URL.
            PreferencesUtils.removePreference(this.getApplicationContext(), R.string.minhaOi_pref_login_captcha_challenge_url);

            Intent intent = new Intent(getApplicationContext(), CaptchaActivity.class);
            intent.putExtra("EXTRA_CAPTCHA_URL", captchaChallengeURL);

            String user = mEditUser.getText().toString();
            String pass = null;

            try {
                pass = Base64.encodeBytes(mEditPass.getText().toString().getBytes(), 1).trim();
            } catch (IOException e) {
                e.printStackTrace();
            }

            intent.putExtra("EXTRA_USER", user);
            intent.putExtra("EXTRA_PASS", pass);

            // Clears the password field after its encoded value is copied into the intent.
            mEditPass.setText("");

            // onActivityResult finishes this screen unless CaptchaActivity returns
            // RESULT_CODE_BACK_FROM_CAPTCHA.
            startActivityForResult(intent, REQUEST_CODE_FORCE_FINISH);

        } else {

            // RETROFIT SERVICE
            showLoginProgressDialog(true);
            // Drops any user token from a previous session; the success paths store a fresh one
            // from the X-MIP-USER-TOKEN header.
            Hawk.delete("MINHAOI_USER_TOKEN");
            // The call is kept in mConfigCall so cancelling the loading dialog or leaving the
            // screen cancels it; ConfigsCallback does all later work.
            mConfigCall = new MOILegacyRestFactory(mContext).getServices().getMinhaOiConfig(LoginAccount.Type.LOGIN.getLabel());
            mConfigCall.enqueue(new ConfigsCallback());
        }
    }


    /**
     * Método para listar quaisquer eventos de click nos componentes globais da Activity.
     */
    private void loadListeners() {

        // Both fields share this TextWatcher, so every edit in either one runs afterTextChanged
        // and re-checks the sign-in button.
        mEditUser.addTextChangedListener(this);
        mEditPass.addTextChangedListener(this);

        // User Light
        mEditUser.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // The fill event is logged only when a non-empty field loses focus; errors are
                // hidden on every focus change, gaining or losing.
                if (!TextUtils.isEmpty(mEditUser.getText().toString())) {
                    if (!hasFocus) {
                        AnalyticsWrapper.event(mContext, getString(R.string.analytics_moi_login),
                                getString(R.string.analytics_moi_login),
                                getString(R.string.analytics_events_login_fill_user),
                                getString(R.string.analytics_event_label_fill));
                    }
                }
                hideErrors();
            }
        });

        // Pass Light
        mEditPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Same rule as the user field: log the fill event only when a non-empty password
                // loses focus, and hide errors on any focus change.
                if (!TextUtils.isEmpty(mEditPass.getText().toString())) {
                    if (!hasFocus) {
                        AnalyticsWrapper.event(mContext, getString(R.string.analytics_moi_login),
                                getString(R.string.analytics_moi_login),
                                getString(R.string.analytics_events_login_fill_pass),
                                getString(R.string.analytics_event_label_fill));
                    }
                }

                hideErrors();
            }
        });

        // TRY TO PUT ENABLED
        mEditPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // onCreate calls ensureUI after this method, and a TextView keeps only one editor
                // action listener, so the IME_ACTION_GO handler set in ensureUI replaces this one.
                if (actionId == EditorInfo.IME_ACTION_GO) {

                    boolean goodData = enableConfirmButton();

                    if (goodData) {
                        mBtnSignIn.performClick();
                        return true;
                    } else {
                        v.requestFocus();
                    }
                }

                return false;
            }
        });


        /** Link para cadastro e para "Esqueci minha senha" */
        mTextLink.setOnClickListener(mListenerLink);

        // Both links open URLs from the stored ConfigurationModel; executeVerificationAction hides
        // a link whose URL is empty.
        mTextLinkSenha.setOnClickListener(mListenerLinkSenha);

        mCheckAutoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The confirmation dialog appears only when the box is being checked, not when it
                // is unchecked.
                if (mCheckAutoLogin.isChecked()) {
                    String title = getString(R.string.MinhaOi_dialogMsgCheckConfirm_title);
                    String message = getString(R.string.MinhaOi_dialogMsgCheckConfirm);
                    String button = getString(R.string.MinhaOi_buttonOk);
                    showMinhaOiDialog(true, title, message, button);
                }
            }
        });
    }


    /**
     * Método utilizado para chamar algumas alterações de UI.
     */
    private void ensureUI() {

        // USER VALUE
        if (this.extras != null && this.extras.containsKey(EXTRA_USERNAME) && !TextUtils.isEmpty(this.extras.getString(EXTRA_USERNAME))) {
            // A non-empty username extra wins; otherwise the last username saved by signIn is
            // used, or an empty string.
            mEditUser.setText(this.extras.getString(EXTRA_USERNAME));
        } else {
            mEditUser.setText(PreferencesUtils.getStringPreference(getApplicationContext(), R.string.minhaOi_pref_username, ""));
        }

        // AUTO-LOGIN FLAG
        boolean autoLogin = PreferencesUtils.getBooleanPreference(getApplicationContext(), R.string.minhaOi_pref_auto_login, false);
        // Restores the box from the auto-login flag that signIn saves when it is checked.
        mCheckAutoLogin.setChecked(autoLogin);

        // SEND LOGIN with IME_ACTION_GO
        mEditPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handled = false;

                if (actionId == EditorInfo.IME_ACTION_GO) {

                    // GO on the keyboard signs in only when the button is enabled, so it follows
                    // the same enableConfirmButton rules as a tap.
                    if (mBtnSignIn.isEnabled()) {
                        signIn();
                        handled = true;
                    }
                }

                return handled;
            }
        });
    }

    /**
     * Utility para tratar requisições que não estão autorizadas (sessão expirada ou acesso direto), a partir de um {@link HttpData}.
     */
    public static boolean isOtherDeviceCaptchaResponse(HttpData httpData) {

        // True only for a non-null response with status 417 that has an X-MIP-Authenticate header;
        // containsKey accepts the header even with an empty value.
        boolean responsePermitted;

        if (httpData == null) {
            responsePermitted = false;
        } else {
            if (httpData.statusCode == 417) {
                if (httpData.headers.containsKey("X-MIP-Authenticate")) {
                    responsePermitted = true;

                } else {
                    responsePermitted = false;
                }
            } else {
                responsePermitted = false;
            }
        }

        return responsePermitted;
    }

    /**
     * Same rule for a Retrofit response, except the header value must also be non-empty; example:
     * 417 with X-MIP-Authenticate set to "" gives false, while 417 with any text gives true;
     * onError checks this first.
     */
    public static boolean isOtherDeviceCaptchaResponse(Response<ConfigsAggregation> response) {

        boolean responsePermitted;

        if (response == null) {
            responsePermitted = false;
        } else {
            if (response.code() == 417) {
                if (response.headers().get("X-MIP-Authenticate") != null && !"".equals(response.headers().get("X-MIP-Authenticate"))) {
                    responsePermitted = true;

                } else {
                    responsePermitted = false;
                }
            } else {
                responsePermitted = false;
            }
        }
        return responsePermitted;
    }

    /**
     * Utility para tratar requisições que não estão autorizadas (sessão expirada ou acesso direto) a partir de um {@link HttpData}
     *
     * @return true se o status code for 401 (não autorizado) e houver o header X-MIP-Authenticate, false caso contrário
     */
    public static boolean isSingleCaptchaResponse(HttpData httpData) {

        // True only for a non-null response with status 401 that carries an X-MIP-Authenticate
        // header key; any other status, or a missing key, gives false.
        boolean responsePermitted;

        if (httpData == null) {
            responsePermitted = false;

        } else {
            if (httpData.statusCode == 401) {
                if (httpData.headers.containsKey("X-MIP-Authenticate")) {
                    responsePermitted = true;

                } else {
                    responsePermitted = false;
                }
            } else {
                responsePermitted = false;
            }
        }

        return responsePermitted;
    }

    /**
     * Retrofit form of the 401 check, also requiring a non-empty header value; onError uses it to
     * decide whether to store the X-MIP-Challenge URL for the next signIn.
     */
    public static boolean isSingleCaptchaResponse(Response<ConfigsAggregation> response) {

        boolean responsePermitted;

        if (response == null) {
            responsePermitted = false;

        } else {
            if (response.code() == 401) {
                if (response.headers().get("X-MIP-Authenticate") != null && !"".equals(response.headers().get("X-MIP-Authenticate"))) {
                    responsePermitted = true;

                } else {
                    responsePermitted = false;
                }
            } else {
                responsePermitted = false;
            }
        }

        return responsePermitted;
    }

    public boolean isWap() {

        boolean isWap = false;
        // When no proxy property is set, this is null; calling equals on the constant then yields
        // false, so isWap is false.
        String proxyAddress = System.getProperty("http.proxyHost");

        if (IP_APN.equals(proxyAddress)) {
            isWap = true;
        }
        return isWap;
    }

    /**
     * Cancela as tasks que estão sendo realizadas na Activity atual.
     */
    private void cancelTasks() {
        // Cancels the config request and the token expire call together; either field may still be
        // unset before the first sign-in.
        MOIRetrofitUtils.executeCancel(mConfigCall, mMipExpireTokenCall);
    }

    private void cancelLoginSuccess() {
        // Unlike onPause, this also clears the reference, so onResume has nothing to post and the
        // login navigation is dropped for good.
        mHandler.removeCallbacks(mLoginSuccessRunnable);
        mLoginSuccessRunnable = null;
    }


    /**
     * Método para exibir o dialogo de loading global da Activity
     *
     * @param cancelable flag para definir se o dialogo de loading pode ser cancelado
     */
    private void showLoginProgressDialog(boolean cancelable) {
        // Cancelling the dialog stops both the request and any pending navigation, so a user who
        // backs out during the one-second success delay stays on this screen.
        mLoadingDialog = MOPDialogUtils.showLoadingDialog(this, R.string.MinhaOi_dialogTitleWait, R.string.MinhaOi_dialogMsgAuthenticating, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelTasks();
                cancelLoginSuccess();
            }
        });
        // signIn passes true, so the back key can cancel, but a touch outside the dialog cannot.
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setCanceledOnTouchOutside(false);

        // The dialog is created and stored even when not shown, so dismissLoginProgressDialog can
        // still find it later.
        if (isActivityRunning) {
            mLoadingDialog.show();
        }
    }

    private void dismissLoginProgressDialog() {

        // Checks isShowing, so it does nothing when no dialog was made or it was never shown.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit in either field, so the button state always follows the current
        // contents.
        mBtnSignIn.setEnabled(enableConfirmButton());
    }

    /**
     * Atualiza o estado do Button mBtnSignIn, de acordo com as condições:
     * <ul>
     * <li> Usuário estar preenchido com ao menos 4 caracteres e, em caso de e-mail, validar com o Pattern
     * <li> A senha esteja preenchida com ao menos 6 caracteres
     * </ul>
     *
     * @return true se as condições acima estiverem satisfeitas, false caso contrário
     */
    private boolean enableConfirmButton() {
        // Both checks must pass; for example a valid user with a five-character password keeps the
        // button disabled.
        return (editUserIsValid() && editPassIsValid());
    }

    /**
     * Confere se o campo User (mEditUser) é válido.
     * <ul><li> Seu conteúdo é preenchido com ao menos 4 caracteres
     * <li> Se o conteúdo do campo possui arroba ("@"), então valida
     * o conteúdo como um email (Apply {@link android.util.Patterns#EMAIL_ADDRESS} pattern).</ul>
     *
     * @return true caso o campo esteja preenchido corretamente, false caso contrário
     */
    private boolean editUserIsValid() {

        boolean isValid = true;

        if (TextUtils.isEmpty(mEditUser.getText()) || mEditUser.length() < 4) {
            isValid = false;
        } else if (mEditUser.getText().toString().contains("@")) {
            Pattern valid = Patterns.EMAIL_ADDRESS;
            Matcher matcher = valid.matcher(mEditUser.getText().toString());
            isValid = matcher.matches();
        }

        return isValid;
    }

    /**
     * Confere se o campo Password (mEditPass) é válido.
     * <ul>
     * <li> Seu conteúdo é preenchido com ao menos 6 caracteres.
     * </ul>
     *
     * @return true caso o campo esteja preenchido corretamente, false caso contrário
     */
    private boolean editPassIsValid() {
        // Example: "12345" has 5 characters and fails; any 6 characters pass, with no rule on
        // their content.
        return !(TextUtils.isEmpty(mEditPass.getText()) || mEditPass.length() < 6);
    }

    private void showMinhaOiDialog(boolean cancelable, String title, String message, String button) {
        // Always passes true for the dialog's cancelable setting.
        MOPDialogUtils.showDialog(mContext, true, title, message, button);
    }

    // For simple error handling
    private void showFieldErrors(String userNameError, String passError, String message) {

        // An empty or null message hides the banner; a single space counts as non-empty, which is
        // why onError passes " " to turn on the error state of both inputs with blank text while
        // the banner holds the message.
        if (!TextUtils.isEmpty(message)) {
            mErrorContainer.setVisibility(View.VISIBLE);
            mErrorTextView.setText(message);
        } else {
            mErrorContainer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(userNameError)) {
            mTextInputUser.setErrorEnabled(true);
            mTextInputUser.setError(userNameError);
        } else {
            // Clears the text before turning the error off, so no old error text stays behind on
            // the input.
            mTextInputUser.setError(null);
            mTextInputUser.setErrorEnabled(false);
        }

        if (!TextUtils.isEmpty(passError)) {
            mTextInputPass.setErrorEnabled(true);
            mTextInputPass.setError(passError);
        } else {
            mTextInputPass.setError(null);
            mTextInputPass.setErrorEnabled(false);
        }
    }

    // Exibe o container de Error ("http" codes), por enquanto!
    private void showErrorContainer(String message) {
        // Logs the error screen view and shows only the banner, clearing any field-level errors.
        AnalyticsWrapper.screenView(LoginActivity.this, getString(R.string.analytics_moi_login_error));
        showFieldErrors(null, null, message);
    }

    // For simple error handling
    private void hideErrors() {
        // Called from both fields' focus listeners, so any focus change clears the banner and
        // field errors.
        showFieldErrors(null, null, null);
    }

    private View.OnClickListener mListenerLink = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Reads the configuration when clicked, not at creation; with no model or an empty
            // register URL the click does nothing.
            ConfigurationModel configurationModel = Hawk.get(ConfigurationModel.KEY_CONFIG_MODEL);

            if (configurationModel != null && !TextUtils.isEmpty(configurationModel.findValueByKey(ConfigurationModel.CONFIG_WEBVIEW_REGISTER, ""))) {
                // Entrar no FullscreenWebviewActivity para pegar o link do cadastro.
                MOIFullscreenWebviewActivity.startInstance(mContext,
                        configurationModel.findValueByKey(ConfigurationModel.CONFIG_WEBVIEW_REGISTER, ""));
            }
        }
    };

    private View.OnClickListener mListenerLinkSenha = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Same as the register link, but for the password-reset URL.
            ConfigurationModel configurationModel = Hawk.get(ConfigurationModel.KEY_CONFIG_MODEL);

            if (configurationModel != null && !TextUtils.isEmpty(configurationModel.findValueByKey(ConfigurationModel.CONFIG_WEBVIEW_PASS_RESET, ""))) {
                // Entrar no FullscreenWebviewActivity para pegar o link de reset de senha.
                MOIFullscreenWebviewActivity.startInstance(mContext,
                        configurationModel.findValueByKey(ConfigurationModel.CONFIG_WEBVIEW_PASS_RESET, ""));
            }
        }
    };

    private Activity getActivity() {
        return this;
    }

    public void executeVerificationAction() {

        // Reads the configuration model stored in Hawk, which drives the quick-access block and
        // the link visibility.
        ConfigurationModel configurationModel = Hawk.get(ConfigurationModel.KEY_CONFIG_MODEL);

        // With no stored configuration, the error is logged and a dialog's button opens the quick
        // access hub; the login form stays in place.
        if (configurationModel == null) {

            CrashlyticsWrapper.crashlyticsLog(Log.ERROR, LoginActivity.class.getName(), "Error: configurationModel is null.");
            MOPDialogUtils.showDialog(mContext, getString(R.string.moi_login_config_null_error_title),
                    getString(R.string.moi_login_config_null_error_message),
                    getString(R.string.moi_login_config_null_error_btn), new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            MOIQuickAccessHubActivity.startInstance(mContext);
                        }
                    });

        } else {

            // Quick access shows only when the value is exactly "true"; the default concatenates
            // to "false", so a missing key hides it.
            if ("true".equals(configurationModel.findValueByKey(ConfigurationModel.CONFIG_SHOW_QUICK_ACCESS, "" +
                    "false"))) {
                screenLoginQuickAccessContainer.setVisibility(View.VISIBLE);
                screenLoginSeparator.setVisibility(View.VISIBLE);
            } else {
                screenLoginQuickAccessContainer.setVisibility(View.GONE);
                screenLoginSeparator.setVisibility(View.GONE);
            }

            // Title and subtitle fall back to the local strings when the configuration lacks them.
            screenLoginQuickAccessTitle.setText(configurationModel.findValueByKey(ConfigurationModel.CONFIG_QUICK_ACCESS_TITLE,
                    getString(R.string.moi_login_quick_access_title)));
            screenLoginQuickAccessSubtitle.setText(configurationModel.findValueByKey(ConfigurationModel.CONFIG_QUICK_ACCESS_SUBTITLE,
                    getString(R.string.moi_login_quick_access_subtitle)));

            // Both URLs empty hides the whole links row; otherwise only the link with the empty
            // URL is hidden; all three branches only hide views.
            if (TextUtils.isEmpty(configurationModel.findValueByKey(ConfigurationModel.CONFIG_WEBVIEW_REGISTER, "")) &&
                    TextUtils.isEmpty(configurationModel.findValueByKey(ConfigurationModel.CONFIG_WEBVIEW_PASS_RESET, ""))) {
                mLinksLayout.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(configurationModel.findValueByKey(ConfigurationModel.CONFIG_WEBVIEW_REGISTER, ""))) {
                mTextLink.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(configurationModel.findValueByKey(ConfigurationModel.CONFIG_WEBVIEW_PASS_RESET, ""))) {
                mTextLinkSenha.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.screen_login_quick_access_container)
    public void onViewClicked() {
        // The event action is the normalized quick-access title currently on screen, so it changes
        // with the configured title.
        AnalyticsWrapper.event(mContext, getString(R.string.analytics_moi_login),
                getString(R.string.analytics_moi_login),
                AnalyticsWrapper.normalize(screenLoginQuickAccessTitle.getText().toString()),
                getString(R.string.analytics_event_label_click));
        MOIQuickAccessAuth.startInstance(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the request and drops the pending navigation before the activity is torn down.
        cancelTasks();
        cancelLoginSuccess();
        super.onDestroy();
    }

    /**
     * Each handler first checks isCanceled, so a call cancelled by cancelTasks changes nothing on
     * screen.
     */
    private class ConfigsCallback extends RestCallback<ConfigsAggregation> {

        @Override
        public void onSuccess(Call<ConfigsAggregation> call, final Response<ConfigsAggregation> response) {
            if (!call.isCanceled()) {
                // Reports a successful login before the response body is read.
                AnswersWrapper.sendLoginEvent("Minha Oi Pós (Login)", true);

                // Salvando o Protocolo + DadosUser do MOI atual
                ConfigsAggregation configsAggregation = response.body();
                // Assumes a non-null body with configs on success; everything below reads
                // mConfigBean.
                mConfigBean = configsAggregation.getConfigs();
                // Stores the bean under PREF_MOI_HOME for later screens, before the delayed
                // navigation runs.
                Hawk.put(PREF_MOI_HOME, mConfigBean);

                ProtocolUtil.handleProtocolInfo(getApplicationContext(), mConfigBean);

                if (mConfigBean.userInfo != null) {
                    // Saves the user info as JSON only when the bean has it; an older saved value
                    // is otherwise left as it was.
                    PreferencesUtils.savePreference(getApplicationContext(), R.string.pref_userinfo_json, GsonUtils.toJson(mConfigBean.getUserInfo()));
                }

                // Navigation waits in a runnable so onPause can remove it and onResume can post it
                // again; the loading dialog stays up until it runs.
                mLoginSuccessRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first so a later onResume cannot post the same navigation again.
                        mLoginSuccessRunnable = null;
                        String encodedPassword = null;

                        try {
                            encodedPassword = Base64.encodeBytes(mEditPass.getText().toString().getBytes(), 1).trim();
                        } catch (IOException e) {
                            Timber.e("Erro ao tentar fazer o encode da senha para Base64!");
                        }

                        // Saved for PDF use after every successful login; handlePreferences
                        // removes it when this screen is next created.
                        PreferencesUtils.savePreference(getApplicationContext(), R.string.minhaOi_pref_password_for_pdf, encodedPassword);

                        String token = Hawk.get("PREFERENCE_HEADER_AUTHORIZATION");
                        // The expire request is sent only when auto-login is checked and both the
                        // authorization token and the MIP_EXPIRE_URL value are non-empty;
                        // VoidCallback ignores the result.
                        if (mCheckAutoLogin.isChecked() && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(Hawk.get("MIP_EXPIRE_URL", ""))) {
                            mMipExpireTokenCall = new MOPNoAuthRestFactory(mContext).getHomeRest().getMipExpireToken(Hawk.get("MIP_EXPIRE_URL", ""), token);
                            mMipExpireTokenCall.enqueue(new VoidCallback());
                        }

                        // Route order: pre-home first, then URA, then the normal home; each branch
                        // stores "TOKEN " plus the X-MIP-USER-TOKEN header when that header is
                        // non-empty.
                        if (mConfigBean.isPreHome()) {
                            String mipUserToken = response.headers().get("X-MIP-USER-TOKEN");
                            if (!TextUtils.isEmpty(mipUserToken)) {
                                Hawk.put("MINHAOI_USER_TOKEN", "TOKEN " + mipUserToken);
                            }

                            MOIHomePreActivity.start(LoginActivity.this, mConfigBean.preHome);
                        } else if (mConfigBean.isUra()) {
                            String mipUserToken = response.headers().get("X-MIP-USER-TOKEN");
                            if (!TextUtils.isEmpty(mipUserToken)) {
                                Hawk.put("MINHAOI_USER_TOKEN", "TOKEN " + mipUserToken);
                            }

                            // The URA warning screen receives both the pre-home data and the URA
                            // registration data from the bean.
                            MOIUraRegisterWarnActivity.newInstance(mContext, mConfigBean.preHome, mConfigBean.getRegisterUra());
                        } else {
                            Bundle extras = new Bundle();
                            // Notification extras are copied whole, while a deep link carries over
                            // only the fromDeepLink flag and its target.
                            if (LoginActivity.this.extras != null && LoginActivity.this.extras.containsKey("NOTIFICATION_EVENT")) {
                                extras.putAll(LoginActivity.this.extras);
                            }
                            if (LoginActivity.this.extras != null && LoginActivity.this.extras.containsKey("fromDeepLink")) {
                                String target = LoginActivity.this.extras.getString("deepLinkTarget");
                                extras.putBoolean("fromDeepLink", true);
                                extras.putString("deepLinkTarget", target);
                            }
                            String mipUserToken = response.headers().get("X-MIP-USER-TOKEN");
                            if (!TextUtils.isEmpty(mipUserToken)) {
                                Hawk.put("MINHAOI_USER_TOKEN", "TOKEN " + mipUserToken);
                            }
                            // Opens home as a new, cleared task, so this login screen is not left
                            // in the back stack.
                            MOIHomeActivity.startNewTaskClearTask(mContext, extras);
                        }

                        // Dismissed after navigation starts, so the loading dialog covers the
                        // whole one-second delay.
                        dismissLoginProgressDialog();
                    }
                };
                // Example: a reply at time T navigates at T plus one second; if the screen pauses
                // in between, the runnable is removed and runs again shortly after onResume.
                mHandler.postDelayed(mLoginSuccessRunnable, 1000L);

            }
        }

        @Override
        public void onError(Call<ConfigsAggregation> call, Response<ConfigsAggregation> response) {
            if (!call.isCanceled()) {
                // Reports a failed login for every non-cancelled error response.
                AnswersWrapper.sendLoginEvent("Minha Oi Pós (Login)", false);

                // When the QoS helper accepts the status code and shows its own dialog, none of
                // the handling below runs.
                if (!QosWrapper.checkQosResponseWithDialog(LoginActivity.this.mContext, response.code())) {

                    if (!"debug".equals("release")) {
                        // Removendo a senha salva
                        PreferencesUtils.removePreference(mContext, R.string.minhaOi_pref_password);
                    }

                    dismissLoginProgressDialog();

                    // Branch order: a 417 captcha response first, then 401, then 409, then any
                    // other code through MOIRequestErrorUtils.
                    mStatusCode = response.code();
                    String title;
                    String message;
                    String buttonText;
                    Resources res = getResources();

                    if (isOtherDeviceCaptchaResponse(response)) {
                        // A resposta do servidor foi 417 com o header X-MIP-Authenticate.

                        Intent intent = new Intent(getApplicationContext(), CaptchaActivity.class);
                        // The captcha URL comes from the X-MIP-Challenge header and is passed
                        // along even when that header is missing.
                        intent.putExtra("EXTRA_CAPTCHA_URL", response.headers().get("X-MIP-Challenge"));

                        String user = mEditUser.getText().toString();
                        String pass = null;

                        try {
                            pass = Base64.encodeBytes(mEditPass.getText().toString().getBytes(), 1).trim();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        intent.putExtra("EXTRA_USER", user);
                        intent.putExtra("EXTRA_PASS", pass);

                        // As in signIn, onActivityResult finishes this screen unless the captcha
                        // returns RESULT_CODE_BACK_FROM_CAPTCHA.
                        startActivityForResult(intent, REQUEST_CODE_FORCE_FINISH);
                    } else if (mStatusCode == 401) { // Error CODE

                        // When the 401 carries X-MIP-Authenticate, the challenge URL is saved so
                        // the next signIn opens CaptchaActivity instead of the request.
                        if (isSingleCaptchaResponse(response)) {
                            // A resposta do servidor foi 401 com o header X-MIP-Authenticate.
                            PreferencesUtils.savePreference(getApplicationContext(), R.string.minhaOi_pref_login_captcha_challenge_url, response.headers().get("X-MIP-Challenge"));
                        }

                        title = res.getString(R.string.erro);
                        message = res.getString(R.string.erro_http_unautorized);
                        buttonText = getString(R.string.MinhaOi_buttonClose);

                        // Critério para esconder o Texto!
                        if (mCheckAutoLogin.isChecked()) {
                            // With auto-login checked, the username is cleared as well as the
                            // password.
                            mEditUser.setText("");
                        }

                        mEditPass.setText("");

                        // If the root takes focus, the fields' focus listeners run hideErrors
                        // right away, so the errors are shown only after this call to avoid being
                        // wiped.
                        mRootLayout.requestFocus();
                        showFieldErrors(" ", " ", message);
                    } else if (mStatusCode == 409) { // Blocked

                        // Error codes inside the body: "1002" opens UraBlockedActivity, "1003"
                        // opens the version-blocked screen with default texts, "1001" shows the
                        // blocked banner; any other code shows nothing but still clears the
                        // password.
                        if (response.errorBody() != null) {

                            try {

                                ErrorDetailAggregation errorDetailAggregationBean = GsonUtils.
                                        fromJson(response.errorBody().string(), ErrorDetailAggregation.class);

                                if (errorDetailAggregationBean.getErrorDetail() != null) {

                                    ErrorDetailBean errorDetailBean = errorDetailAggregationBean.getErrorDetail();

                                    if (errorDetailBean.getCode().equals("1002")) {

                                        Intent mIntentURA = new Intent(getApplicationContext(), UraBlockedActivity.class);
                                        startActivity(mIntentURA);

                                    } else if (errorDetailBean.getCode().equals("1003")) {

                                        ConfigurationModel configurationModel = new ConfigurationModel();
                                        configurationModel.setTitle(getString(R.string.version_blocked_default_title));
                                        configurationModel.setSubtitle(getString(R.string.version_blocked_default_subtitle));
                                        configurationModel.setMessage(getString(R.string.version_blocked_default_message));
                                        configurationModel.setButtonText(getString(R.string.version_blocked_default_button));

                                        VersionBlockedActivity.startInstance(mContext, configurationModel);

                                    } else if (errorDetailBean.getCode().equals("1001")) {

                                        showHttpBlockedErrorContainer();
                                    }

                                } else {
                                    showHttpBlockedErrorContainer();
                                }

                                // Cleared after any parsed error detail; the IOException and
                                // empty-body paths leave the password in place.
                                mEditPass.setText("");

                            } catch (IOException e) {
                                showHttpBlockedErrorContainer();
                            }

                        } else {
                            showHttpBlockedErrorContainer();
                        }

                    } else {
                        // Any other status, such as 500, is passed to the shared request error
                        // handler.
                        MOIRequestErrorUtils.handleOnError(mContext, response);
                    }
                }
            }
        }

        private void showHttpBlockedErrorContainer() {
            String title = getResources().getString(R.string.atencao);
            String message = getResources().getString(R.string.erro_http_blocked);
            String buttonText = getString(R.string.MinhaOi_buttonClose);

            // Only the message is used; it goes to the inline banner rather than a dialog.
            showErrorContainer(message);
        }

        @Override
        public void onFailure(Call<ConfigsAggregation> call, Throwable t) {
            if (!call.isCanceled()) {
                // Transport failures clear and unfocus the password, then show a banner in place
                // of a dialog.
                dismissLoginProgressDialog();
                mEditPass.setText("");
                mEditPass.clearFocus();

                // A socket timeout shows the no-connection message; any other throwable shows the
                // generic error.
                if (t instanceof SocketTimeoutException) {
                    showErrorContainer(getString(R.string.MinhaOi_dialogMsgNoInternetConection));
                } else {
                    showErrorContainer(getString(R.string.MinhaOi_dialogMsgGenericError));
                }
            }
        }
    }
}
