/*
 * Runs the login screen, where the user enters a two-digit area code and a nine-digit number. Text
 * watchers send each edit to the presenter, which enables or disables the sign-in button. Signing
 * in, by button or keyboard "Go", stores the joined number under "MOP_MSISDN", checks or requests
 * READ_SMS, then asks the presenter to send the login request. The presenter answers through the
 * view methods, opening SMS authentication or home. The presenter is built in onCreate, rebuilt in
 * onResume if it lost its view, and has its calls cancelled and its view unbound in onDestroy.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.login;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.google.android.material.textfield.TextInputLayout;
import androidx.core.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.home.MOPHomeActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.sms.auth.MOPSmsAuthActivity;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.TelephonySubscription;
import br.com.bellalio.recarga.util.contact.Msisdn;
import br.com.bellalio.minhaoi.util.PermissionHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.materialize.util.KeyboardUtil;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MOPLoginActivity extends MOPBaseActivity implements MOPLoginContract.View {

    /**
     * Request code that lets onRequestPermissionsResult recognise the answer to the READ_SMS
     * request made in requestSmsPermission.
     */
    private final static int REQUEST_SMS_PERMISSION = 9273;

    @BindView(R.id.mop_login_ddd_til) TextInputLayout mDddTextInputLayout;
    @BindView(R.id.mop_login_ddd_edittext) EditText mDddEditTextView;
    @BindView(R.id.mop_login_phone_til) TextInputLayout mPhoneTextInputLayout;
    @BindView(R.id.mop_login_phone_edittext) EditText mPhoneEditTextView;
    @BindView(R.id.mop_login_signin_btn) Button mSignInBtn;

    /**
     * Read afresh by every listener below, so a presenter replaced by setupPresenter is picked up
     * without re-registering them.
     */
    MOPLoginPresenter presenter;

    /**
     * Forwards optional extras, which navigateToSmsAuthActivity later passes on to the SMS screen.
     */
    public static void startInstance(Context context, Bundle extras) {
        Intent i = new Intent(context, MOPLoginActivity.class);
        if(extras != null) {
            i.putExtras(extras);
        }
        context.startActivity(i);
    }

    /**
     * Order matters: the presenter must exist before setupTextWatcher, because the watchers call
     * it. presenter.onCreate comes last because it triggers loadPhoneNumber, whose setText calls
     * fire those watchers.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mop_activity_login);

        handleButterknife();

        setupToolbar();

        presenter = new MOPLoginPresenter(this);
        presenter.bindView(this);

        setupTextWatcher();

        presenter.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds the presenter when it is missing or its view was unbound, without re-running
        // onCreate's prefill.
        if (presenter == null || presenter.getView() == null) {
            setupPresenter();
        }
    }

    /**
     * The map starts with READ_SMS marked granted, so a result that leaves it out counts as
     * granted. When granted, the login request goes out at once. When denied and a rationale may
     * be shown, a dialog offers to ask again or continue. A denial with no rationale sends the
     * request anyway, so only the timing depends on the permission. An empty grantResults, as when
     * the prompt is interrupted, sends nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        Map<String, Integer> perms = new HashMap<>();
        // Initialize the map with the SMS permission
        perms.put(Manifest.permission.READ_SMS, PackageManager.PERMISSION_GRANTED);
        // Fill with actual results from user
        if (grantResults.length > 0) {
            for (int i = 0; i < permissions.length; i++)
                perms.put(permissions[i], grantResults[i]);

            // Check for READ_SMS
            if (perms.get(Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
                switch (requestCode) {
                    case REQUEST_SMS_PERMISSION:
                        // The number was stored by loginBtnClicked or the "Go" action before the
                        // permission was requested.
                        String msisdn = Hawk.get("MOP_MSISDN");
                        presenter.sendSmsAuthRequest(mContext, msisdn);

                        break;
                    default:
                        break;
                }
            } else {
                switch (requestCode) {
                    case REQUEST_SMS_PERMISSION:
                        if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_SMS)) {
                            MOPDialogUtils.showChooseOptionDialog(
                                    mContext,
                                    getString(R.string.mop_permission_warn_title),
                                    getString(R.string.mop_permission_sms_text),
                                    getString(R.string.mop_permission_request_again_btn),
                                    new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            requestSmsPermission();
                                        }
                                    },
                                    getString(R.string.mop_permission_continue_btn),
                                    new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            String msisdn = Hawk.get("MOP_MSISDN");
                                            presenter.sendSmsAuthRequest(mContext, msisdn);
                                        }
                                    });
                        } else {
                            String msisdn = Hawk.get("MOP_MSISDN");
                            presenter.sendSmsAuthRequest(mContext, msisdn);
                        }

                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * If READ_SMS is already held, stores the number again and sends the request now. Otherwise it
     * only asks, and onRequestPermissionsResult continues the flow.
     */
    private void requestSmsPermission() {
        if(PermissionHelper.isPermissionGranted(this, Manifest.permission.READ_SMS)) {
            String msisdn = mDddEditTextView.getText().toString() + mPhoneEditTextView.getText().toString();
            Hawk.put("MOP_MSISDN", msisdn);

            presenter.sendSmsAuthRequest(mContext, msisdn);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, REQUEST_SMS_PERMISSION);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling before unbinding lets HomeCallback return early on isCanceled instead of
        // reaching a view that unbindView has nulled.
        presenter.cancelCalls();

        presenter.unbindView();
    }

    @Override
    public void toggleSignInButtonEnabled(boolean enabled) {
        // The keyboard is hidden on every validation that passes, which includes each further edit
        // that leaves the form valid.
        if(enabled) {
            KeyboardUtil.hideKeyboard(this);
        }

        mSignInBtn.setEnabled(enabled);
    }

    @Override
    public void navigateToSmsAuthActivity(String challengeUrl) {
        // Rebuilds the number from the fields rather than Hawk: "21" + "987654321" gives
        // "21987654321".
        String msisdn = mDddEditTextView.getText().toString() + mPhoneEditTextView.getText().toString();
        MOPSmsAuthActivity.startInstance(this, challengeUrl, msisdn, this.getIntent().getExtras());
    }

    @Override
    public void navigateToHomeActivity() {
        MOPHomeActivity.startInstanceCallHome(mContext);
    }

    @Override
    public void loadPhoneNumber() {
        // Telephony prefill runs only with READ_PHONE_STATE. It takes the first listed number and
        // puts each cursor at the end of its text.
        if (PermissionHelper.isPermissionGranted(mContext, Manifest.permission.READ_PHONE_STATE)) {
            TelephonySubscription telephonySubscription = new TelephonySubscription(this);
            telephonySubscription.getPhoneNumber(new TelephonySubscription.OnPhoneNumberLoadedListener() {
                @Override
                public void OnPhoneNumberLoaded(List<Msisdn> msisdnList, int subscriptionResult) {
                    if (msisdnList != null && !msisdnList.isEmpty()) {
                        mDddEditTextView.setText(msisdnList.get(0).getDdd());
                        int dddPos = mDddEditTextView.getText().length();
                        mDddEditTextView.setSelection(dddPos);

                        mPhoneEditTextView.setText(msisdnList.get(0).getMsisdn());
                        int phonePos = mPhoneEditTextView.getText().length();
                        mPhoneEditTextView.setSelection(phonePos);
                    }
                }
            });
        }

        // Fall back to the header-enriched number, dropping its two-digit country code
        if (TextUtils.isEmpty(mDddEditTextView.getText()) &&
                TextUtils.isEmpty(mPhoneEditTextView.getText()) &&
                !TextUtils.isEmpty(Hawk.<String>get("RECHARGE_HE_MSIDN"))) {
            String msisdn = Hawk.get("RECHARGE_HE_MSIDN");
            // Example: "5521987654321" becomes "21987654321", so the area code is "21" and the
            // number is "987654321".
            msisdn = msisdn.substring(2);
            mDddEditTextView.setText(msisdn.substring(0, 2));
            int dddPos = mDddEditTextView.getText().length();
            mDddEditTextView.setSelection(dddPos);

            mPhoneEditTextView.setText(msisdn.substring(2));
            int phonePos = mPhoneEditTextView.getText().length();
            mPhoneEditTextView.setSelection(phonePos);
        }
    }

    /**
     * Mirrors onCreate's presenter setup but skips presenter.onCreate, so the number is not
     * prefilled again.
     */
    private void setupPresenter() {
        presenter = new MOPLoginPresenter(this);
        presenter.bindView(this);
    }

    @OnClick(R.id.mop_login_signin_btn)
    public void loginBtnClicked() {
        String msisdn = mDddEditTextView.getText().toString() + mPhoneEditTextView.getText().toString();
        // Stored before requestSmsPermission so onRequestPermissionsResult can read it back after
        // the permission prompt.
        Hawk.put("MOP_MSISDN", msisdn);

        requestSmsPermission();
    }

    @Override
    public void showLoadingDialog() {
        // mLoadingDialog is inherited. Cancelling the dialog cancels the in-flight login call.
        mLoadingDialog = MOPDialogUtils.showLoadingDialog(this,
                R.string.mop_dialog_loading_title,
                R.string.mop_dialog_loading_message,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        presenter.cancelCalls();
                    }
                }
        );
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void setupTextWatcher() {
        mDddEditTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the area code reaches exactly two characters, focus moves to the number
                // field with the cursor at the end. Validation runs on every change.
                if(mDddEditTextView.getText().length() == 2) {
                    int pos = mPhoneEditTextView.getText().length();
                    mPhoneEditTextView.setSelection(pos);
                    mPhoneEditTextView.requestFocus();
                }

                presenter.validateForm(mDddEditTextView.getText().toString(),
                        mPhoneEditTextView.getText().toString());
            }
        });

        mPhoneEditTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting the last digit of the number sends focus back to the area code field,
                // so backspacing continues there.
                if(mPhoneEditTextView.getText().length() == 0) {
                    int pos = mDddEditTextView.getText().length();
                    mDddEditTextView.setSelection(pos);
                    mDddEditTextView.requestFocus();
                }

                presenter.validateForm(mDddEditTextView.getText().toString(),
                        mPhoneEditTextView.getText().toString());
            }
        });

        // "Go" acts only while the button is enabled, meaning the last validation passed. It
        // returns true to consume the action and false otherwise, leaving default handling.
        mPhoneEditTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if(mSignInBtn.isEnabled()) {
                        String msisdn = mDddEditTextView.getText().toString() + mPhoneEditTextView.getText().toString();
                        Hawk.put("MOP_MSISDN", msisdn);

                        requestSmsPermission();

                        return true;
                    }
                }

                return false;
            }
        });
    }
}
