/*
 * In loadComponents, the screen reads the shared RechargeBean to show the phone and the amount. On
 * confirm, it puts the CVV and the customer into that same bean and hands the bean to
 * RechargeHttpDelegate, with this activity as the listener. The delegate answers through the
 * HttpResponseStatusListener methods: onSuccess maps to SUCCESS and every other outcome maps to
 * ERROR. All of them go to showResult, which clears the CVV from the bean and opens a result
 * screen. The self-recharge flag read from the launching intent chooses which result screen opens.
 */
package br.com.bellalio.oi.recarga.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bellalio.android.framework.async.http.HttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.oi.recarga.R;
import br.com.bellalio.oi.recarga.activity.interfaces.IActivity;
import br.com.bellalio.oi.recarga.activity.selfrecharge.interfaces.CVVActionsInterface;
import br.com.bellalio.oi.recarga.api.BaseActivity;
import br.com.bellalio.oi.recarga.data.HomeBeanDataUtil;
import br.com.bellalio.oi.recarga.data.RechargeBeanDataUtil;
import br.com.bellalio.oi.recarga.exception.HomeDataNotFoundException;
import br.com.bellalio.oi.recarga.http.delegate.RechargeHttpDelegate;
import br.com.bellalio.oi.recarga.model.RechargeBean;
import br.com.bellalio.oi.recarga.model.message.v2.MessageBean;
import br.com.bellalio.oi.recarga.util.JsonUtil;
import br.com.bellalio.oi.recarga.util.UIFormatterUtils;
import br.com.bellalio.oi.recarga.util.Validate;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * Payment step of the old recharge flow: shows the recharge being made (RechargeBeanDataUtil),
 * takes the card's security code and sends the recharge; the answer goes to the result screen
 * ("rechargeResult" SUCCESS or ERROR, "detailMessage": a refusal's error.description).
 */
public class CVVActivity extends BaseActivity implements IActivity, HttpResponseStatusListener, CVVActionsInterface {

    /**
     * Uses RechargeActivity's request code, so both screens share one value.
     */
    public static final int REQUEST_CODE_SELF_RECHARGE = RechargeActivity.REQUEST_CODE_SELF_RECHARGE;

    private EditText mEditCvv;
    private Button mButtonConfirm;
    private ProgressDialog progressDialog;
    private AsyncTask<HttpRequestBase, Void, HttpData> myTask;
    /**
     * Read once in onCreate. showResult uses it to choose the result screen.
     */
    private boolean mFromSelfRechargeClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.oirecharge_screen_cvv);
        // False when the extra is absent, which sends the result to RechargeResultActivity.
        mFromSelfRechargeClient = getIntent().getBooleanExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_ACCESS_ID", false);
        configActionBar();
        loadComponents();
        loadListeners();
    }

    @Override
    public void loadComponents() {
        mEditCvv = findEditTextById(R.id.screenCvv_editCvv);
        mButtonConfirm = findButtonById(R.id.screenCvv_buttonConfirm);
        RechargeBean recharge = RechargeBeanDataUtil.getRechargeBean();
        if (recharge != null) {
            if (recharge.prePaid != null) { // a quick recharge's target may leave the number out
                findTextViewById(R.id.screenCvv_textPhone).setText(UIFormatterUtils.getMsisdnFormatted(recharge.prePaid));
            }
            // the recharge screen and the quick recharge set amountValue; amount comes with a stored recharge
            if (recharge.amountValue != null) {
                // When both amountValue and amount are set, amountValue wins.
                findTextViewById(R.id.screenCvv_textAmount).setText(UIFormatterUtils.formatCurrency(Double.valueOf(recharge.amountValue), "R$"));
            } else if (recharge.amount != null) {
                findTextViewById(R.id.screenCvv_textAmount).setText(UIFormatterUtils.formatCurrency(recharge.amount.value, recharge.amount.currency));
            }
        }
    }

    @Override
    public void loadListeners() {
        mButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that a CVV of only spaces counts as empty.
                String cvv = mEditCvv.getText().toString().trim();
                RechargeBean recharge = RechargeBeanDataUtil.getRechargeBean();
                // A missing CVV, recharge or card shows the same generic error on the CVV field,
                // and no request is sent.
                if (TextUtils.isEmpty(cvv) || recharge == null || recharge.creditCard == null) {
                    mEditCvv.setError(getString(R.string.OiRecharge_msg_dialogGenericError));
                    return;
                }
                if (recharge.customer == null) {
                    // the recharge screen and the quick recharge leave the customer to this step: the home's
                    try {
                        recharge.customer = HomeBeanDataUtil.getCustomerBean();
                    } catch (HomeDataNotFoundException e) {
                        mEditCvv.setError(getString(R.string.OiRecharge_msg_dialogGenericError));
                        return;
                    }
                }
                // The CVV is written into the shared bean only just before sending. showResult
                // removes it again.
                recharge.creditCard.cvv = cvv;
                // The dialog is indeterminate and cannot be cancelled. It stays up until
                // showResult dismisses it, which keeps a second tap from sending again.
                progressDialog = ProgressDialog.show(CVVActivity.this, "", getString(R.string.OiRecharge_msg_dialogSending), true, false);
                // The outcome comes back through onSuccess and the four error methods below.
                new RechargeHttpDelegate(CVVActivity.this, CVVActivity.this).performRegisteredUserRecharge(recharge);
            }
        });
    }

    @Override
    public void onSuccess(Object result) {
        showResult("SUCCESS", result);
    }

    @Override
    public void onGenericError(Object result) {
        showResult("ERROR", result);
    }

    @Override
    public void onRedirect(Object result) {
        // A redirect counts as an error, the same as client, server and generic errors.
        showResult("ERROR", result);
    }

    @Override
    public void onClientError(Object result) {
        showResult("ERROR", result);
    }

    @Override
    public void onServerError(Object result) {
        showResult("ERROR", result);
    }

    @Override
    public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
        myTask = task;
    }

    private void showResult(String code, Object result) {
        // The dialog is null if a result arrives without a send from this screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        RechargeBean recharge = RechargeBeanDataUtil.getRechargeBean();
        if (recharge != null && recharge.creditCard != null) {
            // The CVV is cleared for every outcome, so it is not left in the shared bean.
            recharge.creditCard.cvv = null;
        }
        Map<String, Object> extras = new HashMap<String, Object>();
        extras.put("rechargeResult", code);
        // a refusal comes as the module's message (type, error.description), as its other screens read it
        MessageBean message = result instanceof HttpData ? JsonUtil.parseMessageBeanV2(((HttpData) result).data) : null;
        // detailMessage is null unless the result is HttpData whose parsed message passes
        // Validate.messageError. For example, a success or a non-HttpData result gives null.
        extras.put("detailMessage", Validate.messageError(message) ? message.error.description : null);
        // The flag goes into the extras so the host's result screen can read it.
        extras.put("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_ACCESS_ID", mFromSelfRechargeClient);
        if (mFromSelfRechargeClient) {
            startClientRechargeResultActivity(extras);
        } else {
            Intent intent = new Intent(this, RechargeResultActivity.class);
            // The library's result screen receives only the code and the message, not the flag.
            intent.putExtra("rechargeResult", code).putExtra("detailMessage", (String) extras.get("detailMessage"));
            startActivity(intent);
            // Finished so that going back from the result does not return to the CVV entry.
            finish();
        }
    }

    /** The host app's result screen; the library's own flow opens RechargeResultActivity. */
    @Override
    public void startClientRechargeResultActivity(Map<String, Object> dataMap) {
    }
}
