/*
 * Fetches the line's recharge history as soon as the container is created, stores the list in
 * RechargeHistoryCache and only then adds the list fragment, which takes no arguments. The loading
 * layout stays until one of three callbacks replaces it: success, an error response, or a failure
 * to reach the server. The call is kept in a field so that onDestroy can cancel it.
 */
package br.com.bellalio.recarga.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.cache.RechargeHistoryCache;
import br.com.bellalio.recarga.model.RechargeHistory;
import br.com.bellalio.recarga.model.aggregation.RechargeHistoryAggregation;
import br.com.bellalio.recarga.network.RestCallback;
import br.com.bellalio.recarga.network.RestFactory;
import br.com.bellalio.recarga.ui.activity.base.ContainerActivity;
import br.com.bellalio.recarga.ui.fragment.RechargeHistoryListFragment;
import br.com.bellalio.recarga.util.DynamicBoxUtils;
import br.com.bellalio.recarga.util.RetrofitUtils;
import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

import java.util.ArrayList;

/**
 * Loads the recharge history of the line, keeps it in RechargeHistoryCache and shows it in
 * RechargeHistoryListFragment.
 */
public class RechargeHistoryActivity extends ContainerActivity {

    private Call<RechargeHistoryAggregation> mHistoryCall;

    public static void startInstance(Context context) {
        context.startActivity(new Intent(context, RechargeHistoryActivity.class));
    }

    @Override
    public void onCreateContainer() {
        getDynamicBox().showLoadingLayout();
        // Number read from Hawk under MOP_MSISDN and passed to the request as it is.
        String msisdn = Hawk.get("MOP_MSISDN");
        mHistoryCall = new RestFactory(this).getRechargeRest().getRechargeHistory(msisdn);
        mHistoryCall.enqueue(new RestCallback<RechargeHistoryAggregation>() {
            @Override
            public void onSuccess(Response<RechargeHistoryAggregation> response, Retrofit retrofit) {
                ArrayList<RechargeHistory> history = response.body() == null ? null : response.body().getHistory();
                // A missing body or missing list is stored as an empty list, so after a success
                // the cache does not hold null.
                RechargeHistoryCache.getInstance().set(history == null ? new ArrayList<RechargeHistory>() : history);
                getDynamicBox().hideAll();
                putFragment(getContainerLinearLayout(), RechargeHistoryListFragment.newInstance());
            }

            @Override
            public void onError(Response<RechargeHistoryAggregation> response, Retrofit retrofit) {
                // An error response shows the generic error, while a failure to connect, below,
                // shows the no-internet one; neither adds the list fragment.
                DynamicBoxUtils.showUnexpectedErrorHandler(RechargeHistoryActivity.this, getDynamicBox(), null);
            }

            @Override
            public void onFailure(Throwable t) {
                DynamicBoxUtils.showNoInternetErrorHandler(RechargeHistoryActivity.this, getDynamicBox(), null);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RetrofitUtils.executeCancel(mHistoryCall);
    }

    @Override
    public int getToolbarTitle() {
        return R.string.label_recharge_history;
    }
}
