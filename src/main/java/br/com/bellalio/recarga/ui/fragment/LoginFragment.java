/*
 * Drives phone-number login: a masked number field, prefilled from the device line number when it
 * can be read, enables the submit button only while the number is valid, and submitting by button
 * or keyboard Done first asks for phone-state and then accounts permission. Once both are granted,
 * the number is validated with the server. On success the home data is fetched, preceded by a
 * configuration fetch when none is cached, and the home screen opens. The three Retrofit calls are
 * held in fields so that cancelling the progress dialog, or onDestroy, can cancel them. A 401
 * carrying a challenge header switches to SMS login instead.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.cache.ConfigurationCache;
import br.com.bellalio.recarga.cache.HomeCache;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.model.aggregation.ConfigurationAggregation;
import br.com.bellalio.recarga.model.aggregation.HomeAggregation;
import br.com.bellalio.recarga.model.aggregation.NullAggregation;
import br.com.bellalio.recarga.network.RestCallback;
import br.com.bellalio.recarga.network.RestFactory;
import br.com.bellalio.recarga.ui.activity.HomeActivity;
import br.com.bellalio.recarga.ui.activity.LoginSmsActivity;
import br.com.bellalio.recarga.ui.dialog.DefaultProgressDialog;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;
import br.com.bellalio.recarga.util.AlertDialogUtils;
import br.com.bellalio.recarga.util.ButtonUtils;
import br.com.bellalio.recarga.util.DateUtils;
import br.com.bellalio.recarga.util.KeyboardUtils;
import br.com.bellalio.recarga.util.PhoneMaskBuilder;
import br.com.bellalio.recarga.util.PhoneUtils;
import br.com.bellalio.recarga.util.Preferences;
import br.com.bellalio.recarga.util.RetrofitUtils;
import br.com.bellalio.recarga.util.SimulatedGtmUtils;
import br.com.bellalio.recarga.util.StringFormatUtils;
import br.com.bellalio.commons.permission.PermissionValidator;
import br.com.bellalio.commons.permission.listener.DefaultOnPermissionRationaleShouldBeShownListener;
import br.com.bellalio.commons.permission.listener.OnPermissionDeniedListener;
import br.com.bellalio.commons.permission.listener.OnPermissionGrantedListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.orhanobut.hawk.Hawk;

import java.util.Date;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The fragment itself is the grant and denial listener for the accounts permission, while the
 * phone-state permission uses an anonymous grant listener that chains into that second check.
 */
public class LoginFragment extends BaseFragment implements OnPermissionGrantedListener, OnPermissionDeniedListener {

    @BindView(R.id.edittext_phone_number)
    EditText phoneNumberEditText;
    @BindView(R.id.button_submit)
    Button submitButton;

    private DefaultProgressDialog mProgressDialog;

    /**
     * These are kept only so they can be cancelled together, and each is replaced whenever its
     * request is made again.
     */
    private Call<NullAggregation> mAccessRestCall;
    private Call<ConfigurationAggregation> mConfigurationRestCall;
    private Call<HomeAggregation> mHomeRestCall;

    /**
     * mMsisdn is the unmasked number captured when login starts and later passed to SMS login,
     * together with mChallengeUrl taken from the 401 challenge header.
     */
    private String mChallengeUrl, mMsisdn;

    public static LoginFragment newInstance() {

        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater
            , ViewGroup container
            , Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_login, container, false);

        // Binding must come before initializeMsisdnLoginUi, which reads the bound field and
        // button.
        ButterKnife.bind(this, view);

        initializeMsisdnLoginUi();
        // The keyboard is opened when the view is created and closed in onPause and again when
        // login starts.
        KeyboardUtils.openKeyboard(getContext());
        sendScreenHit("Login");

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        KeyboardUtils.closeKeyboard(getContext());
    }

    /**
     * Returns the device's line number with mask characters removed, or an empty string when
     * anything in the lookup throws, for example when phone-state permission is missing, so the
     * field is simply left blank.
     */
    private String tryToGetPhoneNumber() {

        String phoneNumber = "";

        try {
            TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);

            phoneNumber = StringFormatUtils.unmaskPhoneNumber(telephonyManager.getLine1Number());

        } catch (Exception ignored) {
        }

        return phoneNumber;
    }

    private void initializeMsisdnLoginUi() {

        mProgressDialog = new DefaultProgressDialog(getContext());

        // The mask wraps the inner watcher, and on every text change the inner watcher enables the
        // submit button only if the current text is a valid phone number.
        TextWatcher textWatcher = PhoneMaskBuilder.build(phoneNumberEditText, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int startPosition, int beforeCount, int afterCount) {

                ButtonUtils.setConfirmButtonEnabled(getContext(), submitButton, PhoneUtils.isValidPhone(charSequence.toString()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The watcher is attached before the field is prefilled, so the mask also formats the
        // prefilled number.
        phoneNumberEditText.addTextChangedListener(textWatcher);
        phoneNumberEditText.setText(tryToGetPhoneNumber());

        // Sets the button state from the final text directly, without depending on whether
        // prefilling fired the watcher.
        ButtonUtils.setConfirmButtonEnabled(getContext(), submitButton, PhoneUtils.isValidPhone(phoneNumberEditText.getText().toString()));

        phoneNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only losing focus sends the analytics field event; gaining focus sends nothing.
                if (!hasFocus) {
                    SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(),
                            SimulatedGtmUtils.getTextFieldEventLabel("telefone"),
                            "login");

                    sendGtmSimulatedEvent(simulatedGtmHit);
                }

            }
        });
    }

    @OnEditorAction(R.id.edittext_phone_number)
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

        // Only the Done action submits and is consumed, and any other action returns false so the
        // editor's default handling continues.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onClickSubmitButton();

            return true;
        }

        return false;
    }

    @OnClick(R.id.button_submit)
    public void onClickSubmitButton() {

        // The click event is sent before the permission checks, so it is recorded even when a
        // permission is later denied.
        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(),
                SimulatedGtmUtils.getClickLabel("login"),
                "login");

        sendGtmSimulatedEvent(simulatedGtmHit);

        // Phone state permission first, then accounts permission; login proceeds once both are granted
        PermissionValidator
                .with(getBaseActivity())
                .setTitle(R.string.permission_read_phone_state_title)
                .setMessage(R.string.permission_read_phone_state_message)
                .setDeniedMessage(R.string.permission_read_phone_state_denied_message)
                .setPermission(Manifest.permission.READ_PHONE_STATE)
                .setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {
                        PermissionValidator
                                .with(getContext())
                                .setTitle(R.string.permission_read_contacts_to_login_title)
                                .setMessage(R.string.permission_read_contacts_to_login_message)
                                .setDeniedMessage(R.string.permission_read_contacts_to_login_denied_message)
                                .setPermission(Manifest.permission.GET_ACCOUNTS)
                                .setOnPermissionGrantedListener(LoginFragment.this)
                                .setOnPermissionDeniedListener(LoginFragment.this)
                                .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
                                .validate();
                    }
                })
                .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
                .validate();
    }

    @Override
    public void onPermissionGranted() {

        KeyboardUtils.closeKeyboard(getContext());

        // The number is captured here, before any request runs, so editing the field afterwards
        // does not change what is validated or what is passed to SMS login.
        mMsisdn = PhoneMaskBuilder.unmask(phoneNumberEditText.getText().toString());

        // The call is enqueued and then the dialog is shown; the callbacks that end the chain are
        // the ones that dismiss it.
        makeValidationRequest();

        // Cancelling the dialog cancels the validation, configuration and home calls.
        mProgressDialog.show(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                RetrofitUtils.executeCancel(mAccessRestCall, mConfigurationRestCall, mHomeRestCall);
            }
        });
    }

    @Override
    public void onPermissionDenied() {
        // This is only called for the accounts permission: it dismisses the dialog and starts no
        // request.
        mProgressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels whichever of the three calls were started, stopping any that are still in
        // flight.
        RetrofitUtils.executeCancel(mAccessRestCall, mConfigurationRestCall, mHomeRestCall);
    }

    private void startHomeActivity() {

        // The number is read again from the field and unmasked, rather than taken from mMsisdn,
        // and stored under PREFERENCE_MSISDN before the home screen starts.
        String maskedPhoneNumber = phoneNumberEditText.getText().toString();

        String unmaskedPhoneNumber = PhoneMaskBuilder.unmask(maskedPhoneNumber);

        Preferences.putString("PREFERENCE_MSISDN", unmaskedPhoneNumber);

        HomeActivity.startInstance(getContext());
    }

    private void makeValidationRequest() {

        mAccessRestCall = new RestFactory(getContext()).getAccessRest().getValidate(mMsisdn);

        mAccessRestCall.enqueue(new ValidationRestCallback());
    }

    private void makeConfigurationRequest() {

        // IF_MODIFIED_SINCE is written only after a configuration body is cached. When it exists
        // the request is made conditional on that date; otherwise the full configuration is
        // requested.
        Date date = Preferences.getDate("IF_MODIFIED_SINCE");

        if (date != null) {

            mConfigurationRestCall = new RestFactory(getContext()).getConfigurationRest().getConfigs(date);

        } else {

            mConfigurationRestCall = new RestFactory(getContext()).getConfigurationRest().getConfigs();
        }

        mConfigurationRestCall.enqueue(new ConfigurationRestCallback());
    }

    private void makeHomeRequest() {

        // The number for the home request comes from the Hawk store under MOP_MSISDN, not from
        // mMsisdn or from the field.
        String msisdn = Hawk.get("MOP_MSISDN");

        mHomeRestCall = new RestFactory(getContext()).getHomeRest().getHome(msisdn);

        mHomeRestCall.enqueue(new HomeRestCallback());
    }

    private class ValidationRestCallback extends RestCallback {

        @Override
        public void onSuccess(Response response, Retrofit retrofit) {

            // Only status 200 continues, and any other code is passed to onError. For example,
            // with a configuration already cached the chain is validate then home, and with none
            // it is validate, configuration, then home.
            if (response.code() == 200) {

                ConfigurationCache configurationCache = ConfigurationCache.getInstance();

                if (configurationCache.get() != null) {
                    makeHomeRequest();

                } else {
                    makeConfigurationRequest();
                }

            } else {
                onError(response, retrofit);
            }
        }

        @Override
        public void onError(Response response, Retrofit retrofit) {

            mProgressDialog.dismiss();

            // A null response shows the unexpected-error dialog. A 403 uses
            // PhoneUtils.showDddBlockedDialog with the error body, and every other code shows the
            // generic error-message dialog.
            if (response != null) {

                if (response.code() == 403) {

                    PhoneUtils.showDddBlockedDialog(getContext(), response.errorBody());

                } else {
                    AlertDialogUtils.showErrorMessageDialog(getContext(), response.errorBody());
                }

            } else {
                AlertDialogUtils.showUnexpectedErrorDialog(getContext());
            }
        }

        @Override
        public void onFailure(Throwable throwable) {

            mProgressDialog.dismiss();

            // A transport failure always shows the no-connection dialog, whatever step of the
            // chain it came from.
            AlertDialogUtils.showNoInternetErrorDialog(getContext());
        }
    }

    private class ConfigurationRestCallback extends RestCallback<ConfigurationAggregation> {

        @Override
        public void onSuccess(Response<ConfigurationAggregation> response, Retrofit retrofit) {

            // A null body leaves both the cache and the stored date unchanged, so the next
            // configuration request reuses the previous date.
            if (response.body() != null) {
                ConfigurationCache.getInstance().set(response.body());
                Preferences.putDate("IF_MODIFIED_SINCE", DateUtils.getNow());
            }

            // Home is requested whether or not new configuration arrived, but not once the fragment
            // has left its activity: a cancelled call still calls back.
            if (getContext() != null) {
                makeHomeRequest();
            }
        }

        @Override
        public void onError(Response<ConfigurationAggregation> response, Retrofit retrofit) {

            // Returns without touching the dialog when the fragment is no longer attached.
            if (getContext() == null) {
                return;
            }

            mProgressDialog.dismiss();

            // The server's message is shown only when an error body exists; otherwise the
            // unexpected-error dialog is shown.
            if (response != null &&
                    response.errorBody() != null) {

                AlertDialogUtils.showErrorMessageDialog(getContext(), response.errorBody());

            } else {

                AlertDialogUtils.showUnexpectedErrorDialog(getContext());
            }
        }

        @Override
        public void onFailure(Throwable throwable) {

            if (getContext() == null) {
                return;
            }

            mProgressDialog.dismiss();

            AlertDialogUtils.showNoInternetErrorDialog(getContext());
        }
    }

    private class HomeRestCallback extends RestCallback<HomeAggregation> {

        @Override
        public void onSuccess(final Response<HomeAggregation> response, Retrofit retrofit) {

            mProgressDialog.dismiss();

            // The body is stored in the home cache as it is, before the screen switch.
            HomeCache.getInstance().set(response.body());

            // A non-empty user-token header replaces the stored authorization with "TOKEN " plus
            // the header value, so a header of abc123 is stored as "TOKEN abc123". An absent or
            // empty header leaves the previous value in place.
            if (!TextUtils.isEmpty(response.headers().get("X-MIP-USER-TOKEN"))) {
                String token = "TOKEN " + response.headers().get("X-MIP-USER-TOKEN");

                Preferences.putString("PREFERENCE_HEADER_AUTHORIZATION", token);
            }

            startHomeActivity();
        }

        @Override
        public void onError(final Response<HomeAggregation> response, Retrofit retrofit) {

            mProgressDialog.dismiss();

            // A 401 with a non-empty challenge header starts SMS login with mMsisdn and the
            // challenge URL, but only after RECEIVE_SMS is granted. A 401 without that header, or
            // any other code, shows the error body instead.
            if (response.code() == 401 &&
                    !TextUtils.isEmpty(response.headers().get("X-MIP-Challenge"))) {

                PermissionValidator
                        .with(getBaseActivity())
                        .setTitle(R.string.permission_receive_sms_title)
                        .setMessage(R.string.permission_receive_sms_message)
                        .setDeniedMessage(R.string.permission_receive_sms_denied_message)
                        .setPermission(Manifest.permission.RECEIVE_SMS)
                        .setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                            @Override
                            public void onPermissionGranted() {
                                // The header is read again inside the grant callback, from the
                                // response captured through the final parameter.
                                mChallengeUrl = response.headers().get("X-MIP-Challenge");

                                LoginSmsActivity.start(getContext(), mMsisdn, mChallengeUrl);
                            }
                        })
                        .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
                        .validate();

            } else {
                AlertDialogUtils.showErrorMessageDialog(getContext(), response.errorBody());
            }
        }

        @Override
        public void onFailure(Throwable throwable) {

            mProgressDialog.dismiss();

            AlertDialogUtils.showNoInternetErrorDialog(getContext());
        }
    }
}
