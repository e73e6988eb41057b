/*
 * Extends the buy-recharge screen with a services button: a tap shows a blocking progress dialog
 * and asks RechargeHttpDelegate to navigate to the service, and the reply arrives at
 * ServiceAuthenticationHttpListener. On success the response JSON is parsed into a ServiceVO, the
 * X-MIP-USER-TOKEN response header is saved as the X-MIP-Authorization preference, and the mcms
 * HomeActivity is started with the service and a post-login access type. On error the dialog is
 * closed and an alert shows the response's texto field or a default message.
 */
package br.com.bellalio.oi.recarga.activity;

import androidx.appcompat.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.android.framework.util.PreferencesUtils;
import br.com.bellalio.oi.recarga.R;
import br.com.bellalio.oi.recarga.activity.util.ActivityActionsUtils;
import br.com.bellalio.oi.recarga.data.HomeBeanDataUtil;
import br.com.bellalio.oi.recarga.exception.HomeDataNotFoundException;
import br.com.bellalio.oi.recarga.http.delegate.RechargeHttpDelegate;

import com.google.gson.Gson;
import com.bellalio.mcms.vo.ServiceVO;

import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyRechargeServicesActivity extends BuyRechargeActivity {

    LinearLayout btnServices;
    /**
     * Replaced on each services tap; whichever listener callback runs dismisses the dialog this
     * field holds at that moment.
     */
    private ProgressDialog progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calls the two-argument onCreate inherited from BaseActivity, not
        // BuyRechargeActivity.onCreate(Bundle), so the customer fetch and the load order are
        // repeated below with the services layout.
        super.onCreate(savedInstanceState, R.layout.oirecharge_screen_buy_recharge_services);

        mContext = this;
        try {

            customerBean = HomeBeanDataUtil.getCustomerBean();

        } catch (HomeDataNotFoundException e) {

            e.printStackTrace();
            ActivityActionsUtils.startOutServiceActivity(this);
            finish();
            return;

        }
        loadComponents();
        loadListeners();
        loadBalanceView();
    }

    @Override
    protected void loadComponents(){
        super.loadComponents();
        // Bound after the inherited views so that loadListeners, which runs next, can attach its
        // handler.
        btnServices = (LinearLayout) findViewById(R.id.btn_servicos);
    }

    @Override
    protected void loadListeners(){
        super.loadListeners();
        btnServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progress = new ProgressDialog(BuyRechargeServicesActivity.this);
                progress.setTitle("Aguarde");
                progress.setMessage("Carregando...");
                // The dialog cannot be cancelled, so the screen stays blocked until onSuccess or
                // onGenericError dismisses it.
                progress.setCancelable(false);
                progress.setIndeterminate(true);
                progress.show();
                RechargeHttpDelegate http = new RechargeHttpDelegate(new ServiceAuthenticationHttpListener(), mContext);
                http.navigateToService();
            }
        });
    }


    private class ServiceAuthenticationHttpListener implements SimpleHttpResponseStatusListener {

        @Override
        public void onSuccess(Object object) {

            progress.dismiss();
            Log.d("TESTE","SUCESSO");

            Intent intent = new Intent(mContext, com.bellalio.mcms.home.HomeActivity.class);
            intent.putExtra("access-type", com.bellalio.mcms.home.HomeActivity.acessType.RECHARGE_POST_LOGIN_ACCESS);

            HttpData httpData = (HttpData) object;
            String json = httpData.data;
            Gson gson = new Gson();
            ServiceVO service = new ServiceVO();
            service = gson.fromJson(json, ServiceVO.class);

            String msisdn = "".replace("(", "");
            msisdn = msisdn.replace(")", "");
            if(msisdn != null && ! "".equals(msisdn)){
                PreferencesUtils.savePreference(mContext, "msisdn", msisdn);
            }

            String token = httpData.headers.get("X-MIP-USER-TOKEN");
            // The header value is stored with a TOKEN prefix, e.g. a header of abc is saved as
            // "TOKEN abc".
            PreferencesUtils.savePreference(mContext,
                    "X-MIP-Authorization", "TOKEN " + token);

            intent.putExtra("service", service);
            // Started for a result with request code 0, carrying the parsed service and the access
            // type set above.
            startActivityForResult(intent, 0);
        }

        @Override
        public void onGenericError(Object object) {

            progress.dismiss();
            HttpData httpData = (HttpData) object;
            String message = "Ocorreu um erro, tente novamente mais tarde.";
            try {
                // An error body that is not JSON or has no texto field throws JSONException, which
                // leaves the default message in place.
                message = new JSONObject(httpData.data).getString("texto");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(BuyRechargeServicesActivity.this);
            builder.setMessage(message)
                    .setTitle("Atenção")
                    .setNegativeButton("OK", null);

            AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
        }
    }
}
