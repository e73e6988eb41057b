/*
 * Loads the home data and sends the user to the next screen. executeAction asks
 * RechargeHttpDelegate for the data and shows a progress indicator. Results come back through the
 * listener methods. A valid redirect stores the cookie and follows the Location URL. Success
 * parses the response into HomeBeanDataUtil.homeBean and opens the buy-recharge screen. Any error
 * opens a full-screen error activity instead of a dialog. In every case this activity then
 * finishes.
 */
package br.com.bellalio.oi.recarga.api;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import br.com.bellalio.android.framework.async.http.HttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.oi.recarga.activity.SignInSmsActivity;
import br.com.bellalio.oi.recarga.activity.interfaces.ErrorCallbackInterface;
import br.com.bellalio.oi.recarga.activity.util.ActivityActionsUtils;
import br.com.bellalio.oi.recarga.data.GenericDataUtil;
import br.com.bellalio.oi.recarga.data.HomeBeanDataUtil;
import br.com.bellalio.oi.recarga.http.delegate.RechargeHttpDelegate;
import br.com.bellalio.oi.recarga.model.HomeBean;
import br.com.bellalio.oi.recarga.util.JsonUtil;
import br.com.bellalio.oi.recarga.util.Validate;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpRequestBase;

public abstract class LoadHomeBaseActivity extends BaseActivity implements HttpResponseStatusListener, ErrorCallbackInterface {

    /**
     * Holds the request task handed over through setTask.
     */
    protected AsyncTask<HttpRequestBase, Void, HttpData> myTask;

    @Override
    public void onCreate(Bundle savedState, int resource) {
        super.onCreate(savedState, resource);
    }


    @Override
    public void onSuccess(final Object result) {
        HttpData httpData = (HttpData) result;
        // The parsed bean goes into shared static state, which BaseActivity.onSaveInstanceState
        // saves and onCreate restores.
        final HomeBean homeBean = JsonUtil.parseHomeBean(httpData.data);
        HomeBeanDataUtil.homeBean = homeBean;
        dismissProgress();
        ActivityActionsUtils.startBuyRechargeActivity(this);
        // Finishing after starting the next screen means Back does not return to this loader.
        finish();
    }

    /**
     * Overrides BaseActivity.onError(Object), which would show a dialog. Here each status opens a
     * screen: 302 and -1001 open the no-connection screen, while 400, 500, any other code or a
     * null result open the out-of-service screen.
     */
    @Override
    public void onError(final Object result) {
        dismissProgress();
        HttpData httpData = (HttpData) result;
        if (httpData != null) {
            int errorStatus = httpData.statusCode;
            switch (errorStatus) {
                case 302:
                    ActivityActionsUtils.startNoConnectionActivity(this);
                    // Passing zero for both animations switches off the transition into the error
                    // screen.
                    overridePendingTransition(0, 0);
                    finish();
                    break;
                case -1001:
                    ActivityActionsUtils.startNoConnectionActivity(this);
                    overridePendingTransition(0, 0);
                    finish();
                    break;
                case 400:
                    ActivityActionsUtils.startOutServiceActivity(this);
                    overridePendingTransition(0, 0);
                    finish();
                    break;

                case 401:
                    // A 401 with this header opens SMS sign-in, passing the header value as an
                    // extra. Without the header, the unauthorized screen opens. Both paths finish
                    // this activity.
                    if (httpData.headers.containsKey("X-MIP-Challenge")) {
                        String challenge = httpData.headers.get("X-MIP-Challenge");
                        Intent verificationCodeIntent = new Intent(getApplicationContext(),
                                SignInSmsActivity.class);
                        verificationCodeIntent.putExtra("EXTRA_REQUEST_SMS_AUTH_URL", challenge);
                        startActivity(verificationCodeIntent);
                    } else {
                        ActivityActionsUtils.startUnauthorizedActivity(this);
                        overridePendingTransition(0, 0);
                    }
                    finish();
                    break;

                case 500:
                    ActivityActionsUtils.startOutServiceActivity(this);
                    overridePendingTransition(0, 0);
                    finish();
                    break;
                default:
                    ActivityActionsUtils.startOutServiceActivity(this);
                    overridePendingTransition(0, 0);
                    finish();
            }

        } else {
            ActivityActionsUtils.startOutServiceActivity(this);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    public void executeAction() {
        // This activity is passed in as the response listener, so the outcome arrives through
        // onSuccess, onRedirect or the error methods.
        RechargeHttpDelegate rechargeHttpDelegate = new RechargeHttpDelegate(this, mContext);
        rechargeHttpDelegate.loadHomeData(false);
        showProgressLoad();
    }

    public void executeAction(View view) {
        // Disabling the view stops a second tap from starting another request. Nothing in this
        // class enables it again.
        view.setEnabled(false);
        view.setClickable(false);
        executeAction();
    }

    @Override
    public void callback() {
        // Called as the ErrorCallbackInterface, it retries the whole home load.
        executeAction();
    }

    @Override
    public void onRedirect(Object result) {

        HttpData httpData = (HttpData) result;

        // The redirect is followed only when Validate.rechargeHeader accepts the headers.
        // Otherwise it is handled as an error.
        if (httpData != null && Validate.rechargeHeader(mContext, httpData.headers)) {
            final String splashUrl = httpData.getHeaderValue("Location");

            // update the headers
            final Map<String, String> headers = new HashMap<String, String>();

            // set cookie
            GenericDataUtil.cookieValue = httpData.getHeaderValue("Set-Cookie");

            // The cookie is kept in GenericDataUtil and sent with the splash request. That request
            // reports back to this same listener.
            headers.put("Cookie", GenericDataUtil.cookieValue);

            RechargeHttpDelegate rechargeHttpDelegate = new RechargeHttpDelegate(this, mContext);
            rechargeHttpDelegate.loadSplashHomeData(splashUrl, headers);
        } else {
            dismissProgress();
            onError(result);
        }
    }

    @Override
    public void onClientError(Object result) {
        // Client, server and generic errors all use the onError(Object) override above.
        onError(result);
    }

    @Override
    public void onServerError(Object result) {
        onError(result);
    }

    @Override
    public void onGenericError(Object result) {
        onError(result);
    }

    @Override
    public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
        this.myTask = task;
    }

    /**
     * Subclasses supply the progress indicator. It is shown after each request starts and
     * dismissed on success and on error.
     */
    public abstract void dismissProgress();

    public abstract void showProgressLoad();
}
