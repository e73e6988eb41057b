/*
 * Collects an area code and a phone number and, once the RECEIVE_SMS permission is granted, asks
 * RechargeHttpDelegate to request an SMS authentication code at the URL passed in the launching
 * intent. The activity watches both text fields itself: every edit recomputes whether confirm is
 * enabled, and its afterTextChanged reshapes the phone text. A separate watcher moves focus to the
 * phone field when the area code passes the same rule that editDDDIsValid applies. Responses
 * arrive through onSuccess and onGenericError, which close the progress dialog opened before the
 * request. Success forwards the number and URL to SignInCodeActivity, while errors are mapped by
 * HTTP status to alert dialogs or to BaseActivity.onError.
 */
package br.com.bellalio.oi.recarga.activity;

import androidx.appcompat.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.util.DialogUtil;
import br.com.bellalio.commons.permission.PermissionValidator;
import br.com.bellalio.commons.permission.listener.DefaultOnPermissionRationaleShouldBeShownListener;
import br.com.bellalio.commons.permission.listener.OnPermissionGrantedListener;
import br.com.bellalio.oi.recarga.R;
import br.com.bellalio.oi.recarga.activity.interfaces.ErrorCallbackInterface;
import br.com.bellalio.oi.recarga.activity.interfaces.IActivity;
import br.com.bellalio.oi.recarga.api.BaseActivity;
import br.com.bellalio.oi.recarga.filter.FilterPhoneNumber;
import br.com.bellalio.oi.recarga.http.delegate.RechargeHttpDelegate;
import br.com.bellalio.oi.recarga.model.message.v2.ErrorBean;
import br.com.bellalio.oi.recarga.model.message.v2.MessageBean;
import br.com.bellalio.oi.recarga.util.JsonUtil;
import br.com.bellalio.oi.recarga.util.LogUtil;
import br.com.bellalio.oi.recarga.util.Validate;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInSmsActivity extends BaseActivity implements
        IActivity, TextWatcher, SimpleHttpResponseStatusListener, ErrorCallbackInterface {

    /**
     * Key under which launchActivity stores the challenge URL; onSuccess also forwards the URL to
     * SignInCodeActivity under this same key.
     */
    public static final String EXTRA_REQUEST_SMS_AUTH_URL = "EXTRA_REQUEST_SMS_AUTH_URL";
    private static final String TAG = "SignInSmsActivity";
    private Button mButtonConfirm;
    private EditText mEditDDD;
    private EditText mEditPhone;
    private AlertDialog mAlertDialog;
    /**
     * Stays null when the intent lacks the extra, and is then passed as null both to
     * requestSmsAuth and to the next screen.
     */
    private String mUrl;
    private ProgressDialog progressDialog;
    /**
     * Filled through setTask and read only by the progress dialog's cancel listener, so cancelling
     * the dialog can stop the request in flight.
     */
    private AsyncTask<HttpRequestBase, Void, HttpData> myTask;

    public static void launchActivity(Context context, String challengeUrl) {
        Intent intent = new Intent(context, SignInSmsActivity.class);
        intent.putExtra(EXTRA_REQUEST_SMS_AUTH_URL, challengeUrl);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before loadComponents runs, because the view lookups search this
        // layout.
        super.onCreate(savedInstanceState, R.layout.oirecharge_screen_sign_in_sms);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(EXTRA_REQUEST_SMS_AUTH_URL)) {
            mUrl = extras.getString(EXTRA_REQUEST_SMS_AUTH_URL);
        }

        setToolbar();

        // Components must load before listeners, since loadListeners dereferences every view field
        // that loadComponents assigns.
        loadComponents();

        loadListeners();
    }

    private void setToolbar() {
        final ActionBar toolbar = getSupportActionBar();
        if (toolbar != null) {
            toolbar.setDisplayHomeAsUpEnabled(true);
            toolbar.setHomeButtonEnabled(true);
            toolbar.setTitle("Recarga");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up/home item closes the screen; every other item is handled by the
        // superclass.
        boolean retval = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                retval = super.onOptionsItemSelected(item);
        }
        return retval;
    }

    /**
     * (non-Javadoc)
     *
     * @see IActivity#loadComponents()
     */
    @Override
    public void loadComponents() {
        // EditText
        mEditDDD = findEditTextById(R.id.screenSignInSms_editDdd);
        mEditPhone = findEditTextById(R.id.screenSignInSms_editPhone);
        // setFilters replaces the whole filter array, so any filters declared on this field in the
        // layout no longer apply.
        mEditPhone.setFilters(new InputFilter[]{
                new FilterPhoneNumber()
        });

        mButtonConfirm = findButtonById(R.id.screenSignInSms_buttonConfirm);
    }

    /**
     * (non-Javadoc)
     *
     * @see IActivity#loadListeners()
     */
    @Override
    public void loadListeners() {
        // Click Listeners
        mButtonConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                executeAction();
            }
        });

        // Edit Texts
        mEditDDD.addTextChangedListener(this);
        // The same watcher instance serves both fields, so editing either one re-runs the enable
        // check; its afterTextChanged always writes into mEditPhone, whichever field fired.
        mEditPhone.addTextChangedListener(this);
        mEditPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Go action submits only when validation passes. Returning false
                // lets the default editor-action handling continue.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (enableConfirmButton()) {
                        executeAction();
                    }
                }
                return false;
            }
        });

        mEditDDD.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable ddd) {
                // Move to the phone field once the area code is complete
                if (ddd != null) {

                    // For example, "021" has three characters and no "00", so focus moves; "11"
                    // has two characters and does not start with "0", so focus moves; "01" keeps
                    // focus in the area-code field.
                    if (ddd.length() >= 3 && !ddd.toString().contains("00")) {
                        mEditPhone.requestFocus();

                    } else if (ddd.length() == 2 && !ddd.toString().startsWith("0")) {
                        mEditPhone.requestFocus();
                    }

                }
            }
        });
    }

    /**
     * Entry point for both the confirm button and callback(). The request is sent only inside the
     * granted callback, and the delegate is built with this activity so that responses reach
     * onSuccess or onGenericError.
     */
    public void executeAction() {
        PermissionValidator.with(this)
                .setTitle(R.string.permission_receive_sms_title)
                .setMessage(R.string.permission_receive_sms_message)
                .setDeniedMessage(R.string.permission_receive_sms_denied_message)
                .setPermission(android.Manifest.permission.RECEIVE_SMS)
                .setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The dialog must exist before the request starts, because onSuccess and
                        // onGenericError dismiss it without a null check.
                        showProgressDialog();
                        new RechargeHttpDelegate(SignInSmsActivity.this, mContext)
                                .requestSmsAuth(mUrl, getMsisdnToSend());
                    }
                })
                .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
                .validate();
    }

    private void showProgressDialog() {

        // The dialog is cancelable, and cancelling it cancels myTask unless that task is already
        // cancelled; a null myTask is simply skipped.
        progressDialog = ProgressDialog.show(SignInSmsActivity.this,
                "", getString(R.string.OiRecharge_msg_dialogSending), true, true,
                new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (myTask != null && myTask.isCancelled() == false) {
                            myTask.cancel(true);
                        }
                    }
                }
        );

    }

    /**
     * A retry re-runs the whole flow, including the permission check and a new progress dialog.
     */
    @Override
    public void callback() {
        executeAction();
    }


    @Override
    public void onSuccess(Object object) {
        progressDialog.dismiss();
        Intent intent = new Intent(getApplicationContext(), SignInCodeActivity.class);
        // The full MSISDN, including the "55" prefix and the two-digit area code, goes to the
        // code-entry screen.
        intent.putExtra("EXTRA_MSISDN", getMsisdnToSend());
        intent.putExtra(EXTRA_REQUEST_SMS_AUTH_URL, mUrl);
        startActivity(intent);
        finish();
    }

    @Override
    public void onGenericError(Object object) {
        progressDialog.dismiss();
        processErrorResponse(object);
    }

    @Override
    public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> asyncTask) {
        myTask = asyncTask;
    }

    /**
     * Reads error.code from the JSON body and divides it by 1000 with truncation; for example, a
     * code of 30000 gives 30 and 1500 gives 1. A body that is not JSON or has no "error" object
     * yields 0.
     */
    public int getSeconds(String data) {
        int segs = 0;
        try {

            LogUtil.debug(TAG, "data: " + data);

            JSONObject jsonObject = new JSONObject(data);
            ErrorBean errorBean = new ErrorBean(jsonObject.getJSONObject("error"));
            segs = (int) (errorBean.code / 1000L);
        } catch (JSONException e) {
        }
        return segs;
    }


    private void processErrorResponse(Object object) {

        if (object != null) {
            HttpData httpData = (HttpData) object;

            // For a 400 response, the error.description from the body is shown. If the body cannot
            // be parsed, or the description is missing, message stays null and the string resource
            // is used instead.
            if (httpData.statusCode == HttpStatus.SC_BAD_REQUEST) {

                String message = null;

                try {
                    message = new JSONObject(httpData.data).getJSONObject("error").getString("description");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (message == null) {
                    message = getString(R.string.OiRecharge_msg_dialogErrorSmsSend_401);
                }

                mAlertDialog = DialogUtil.showAlertDialog(SignInSmsActivity.this,
                        getString(R.string.OiRecharge_dialog_label_atention),
                        message,
                        getString(R.string.OiRecharge_button_correct),
                        false,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mAlertDialog.dismiss();
                            }
                        }
                );


            } else if (httpData.statusCode == HttpStatus.SC_UNAUTHORIZED) {

                String gseconds = " segundos";

                // Only a value of exactly 1 takes the singular word; the body is parsed again for the
                // message itself.
                if (getSeconds(httpData.data) == 1) {
                    gseconds = " segundo";
                }

                // For example, a code of 30000 gives 30, so the resend template receives "30
                // segundos".
                String message = getString(R.string.OiRecharge_msg_dialogErrorSmsResend_401, getSeconds(httpData.data) + gseconds);
                mAlertDialog = DialogUtil.showAlertDialog(SignInSmsActivity.this,
                        getString(R.string.OiRecharge_dialog_label_atention),
                        message,
                        getString(R.string.OiRecharge_button_correct),
                        false,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mAlertDialog.dismiss();
                            }
                        }
                );

            } else {

                // For any other status, a dedicated dialog appears only when Validate.messageError
                // accepts the parsed bean and its type is "USER"; every other case goes to the
                // base error handler.
                final MessageBean messageBean = JsonUtil.parseMessageBeanV2(httpData.data);

                if (Validate.messageError(messageBean) && messageBean.type.equals("USER")) {

                    mAlertDialog = DialogUtil.showAlertDialog(SignInSmsActivity.this,
                            getString(R.string.OiRecharge_dialog_label_atention),
                            messageBean.error.description,
                            getString(R.string.OiRecharge_button_correct),
                            false,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mAlertDialog.dismiss();
                                }
                            }
                    );

                } else {
                    super.onError(this, object, true);
                }
            }

        } else {
            // A null response object is handed straight to the base handler with the same flags.
            super.onError(this, object, true);
        }

    }

    /**
     * (non-Javadoc)
     *
     * @see TextWatcher#afterTextChanged(Editable)
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Dashes are stripped first. For example, "9876-54321" (10 chars, dash at index 4) becomes
        // "987654321", and the branch rewrites it as "98765-4321". setText re-enters this watcher,
        // but the new text has its dash at index 5, so the branch does not repeat. The selection
        // is then moved to the end because setText resets the cursor.
        String msisdn = s.toString().replace("-", "");

        // Reformat "NNNN-NNNNN" as "NNNNN-NNNN"
        if (s.length() == 10 && s.toString().indexOf("-") == 4) {
            String primeira = msisdn.substring(0, 5);
            String segunda = msisdn.substring(5, 9);

            msisdn = primeira + "-" + segunda;

            mEditPhone.setText(msisdn);
            mEditPhone.setSelection(mEditPhone.getText().length());
        } else if (s.length() == 8) {
        }

        LogUtil.debug("---", "editable: " + s);
    }

    /**
     * (non-Javadoc)
     *
     * @see TextWatcher#beforeTextChanged(CharSequence, int, int, int)
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * (non-Javadoc)
     *
     * @see TextWatcher#onTextChanged(CharSequence, int, int, int)
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        // Runs on every edit of either field, so the button state always reflects the current text
        // of both fields.
        mButtonConfirm.setEnabled(enableConfirmButton());
    }

    private boolean enableConfirmButton() {
        return editDDDIsValid() && editPhoneIsValid();
    }

    /**
     * Accepts three or more characters containing no "00" anywhere, or exactly two characters not
     * starting with "0"; "100" fails because it contains "00".
     */
    private boolean editDDDIsValid() {

        String ddd = mEditDDD.getText().toString();
        boolean hasValidDDD = false;

        if (!TextUtils.isEmpty(ddd)) {

            if (ddd.length() >= 3 && !ddd.toString().contains("00")) {
                hasValidDDD = true;

            } else if (ddd.length() == 2 && !ddd.toString().startsWith("0")) {
                hasValidDDD = true;
            }
        }

        return hasValidDDD;
    }

    private boolean editPhoneIsValid() {
        // The length counts the dash, so both "9876-5432" and "987654321" reach the minimum of 9.
        return !TextUtils.isEmpty(mEditPhone.getText()) && mEditPhone.getText().toString().length() >= 9;
    }

    private String getMsisdnToSend() {
        // For example, area code "021" and phone "98765-4321" give "55" + "21" + "987654321" =
        // "5521987654321".
        return "55" + getDDDToSend() + mEditPhone.getText().toString().replace("-", "");
    }

    private String getDDDToSend() {
        String ddd = mEditDDD.getText().toString();
        // Keeps only the last two characters of the area code. It needs at least two characters,
        // which editDDDIsValid requires before confirm is enabled.
        return ddd != null ? ddd.substring(ddd.length() - 2, ddd.length()) : "";
    }
}
