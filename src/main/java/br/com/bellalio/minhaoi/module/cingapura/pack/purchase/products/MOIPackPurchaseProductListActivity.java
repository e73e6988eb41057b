/*
 * Loads the products available for a main MSISDN and its plan MSISDNs, lists them, and opens the
 * package list for the one the user picks. The start methods pass both values as extras. onCreate
 * binds views, reads the extras, sets the toolbar and starts the request. requestProductList()
 * shows the loading state and enqueues the call. Its callback either builds the adapter and shows
 * the list, or shows an error text. The error retry button and a successful return with request
 * code 200 both rerun the request. Tapping a product that carries a disabled warning shows a
 * dialog instead of opening the package list.
 */
package br.com.bellalio.minhaoi.module.cingapura.pack.purchase.products;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.model.MOIPurchaseProduct;
import br.com.bellalio.minhaoi.model.MOIPurchaseProductsAggregation;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.cingapura.pack.purchase.packages.MOIPackPurchasePackListActivity;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.error.SessionExpiredUtils;

import butterknife.BindView;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOIPackPurchaseProductListActivity extends MOIBaseActivity {

    @BindView(R.id.moi_purchase_products_container)
    LinearLayout mRootContainer;

    @BindView(R.id.moi_purchase_products_recyclerview)
    RecyclerView mRecyclerView;

    public String mMainMsisdn;
    /**
     * Kept as a single string and sent to the service as is; it stays null when the extra is
     * absent.
     */
    public String mPlanMsisdns;
    public MOIPurchaseProductsAggregation mPurchaseProductsAggregation;

    /**
     * Replaced on every request; the callbacks drop the result of a call that was canceled.
     */
    public Call<MOIPurchaseProductsAggregation> mProductsCall;

    public static void startInstance(Context context, String mainMsisdn, String planMsisdn) {

        Intent intent = new Intent(context, MOIPackPurchaseProductListActivity.class);
        intent.putExtra("EXTRA_MAIN_MSISDN", mainMsisdn);
        intent.putExtra("EXTRA_PLAN_MSISDNS", planMsisdn);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities stacked above an existing instance of this
     * screen, so the user returns to the list instead of piling a second copy on top.
     */
    public static void startInstanceClearTop(Context context, String mainMsisdn, String planMsisdn) {

        Intent intent = new Intent(context, MOIPackPurchaseProductListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXTRA_MAIN_MSISDN", mainMsisdn);
        intent.putExtra("EXTRA_PLAN_MSISDNS", planMsisdn);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_purchase_products_list);

        // Runs before requestProductList(), which switches the visibility of bound views such as
        // mRootContainer.
        handleButterknife();

        // Must run before the request, which sends mMainMsisdn and mPlanMsisdns.
        loadExtras();

        setupToolbar(getString(R.string.moi_purchase_products_list_screen_title));

        requestProductList();

        setAnalyticsScreenName(R.string.cingapura_analytics_screen_purchase_packages_home);
    }

    public final void loadExtras() {

        if (getIntent() != null && getIntent().getExtras() != null) {
            mMainMsisdn = getIntent().getStringExtra("EXTRA_MAIN_MSISDN");
        }

        if (getIntent().hasExtra("EXTRA_PLAN_MSISDNS")) {

            mPlanMsisdns = getIntent().getStringExtra("EXTRA_PLAN_MSISDNS");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code leaves the current list untouched.
        if (resultCode == RESULT_OK) {

            // Reload the list after returning from the pack purchase flow
            if (200 == requestCode) {

                requestProductList();
            }
        }
    }

    /**
     * Each call builds a new layout manager and adapter, so every reload replaces the whole list
     * rather than updating it.
     */
    public final void setRecyclerView(ArrayList<MOIPurchaseProduct> mPurchaseProducts) {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        MOIPackPurchaseProductListAdapter mAdapter = new MOIPackPurchaseProductListAdapter(mContext, mPurchaseProducts);
        mAdapter.setOnItemClickListener(new MOIPackPurchaseProductListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MOIPurchaseProduct item, int position) {

                triggerAnalyticsEventClick(getString(R.string.cingapura_analytics_event_pack_purchase_terminal_click));

                if (item.getDisabledWarn() != null) {

                    String title = getString(R.string.moi_cingapura_dialog_buy_disabled_title);
                    String description = getString(R.string.moi_cingapura_dialog_buy_disabled_message);

                    if (item.getDisabledWarn() != null) {

                        // Each part of the warning overrides the default only when it is
                        // non-empty. Example: a warning with a title but an empty text shows that
                        // title with the default message.
                        if (!TextUtils.isEmpty(item.getDisabledWarn().getTitle())) {
                            title = item.getDisabledWarn().getTitle();
                        }

                        if (!TextUtils.isEmpty(item.getDisabledWarn().getText())) {
                            description = item.getDisabledWarn().getText();
                        }
                    }

                    triggerAnalyticsEventSee(getString(R.string.cingapura_analytics_event_pack_purchase_unavailable));
                    DialogUtils.showDialog(mContext, title, description, getString(R.string.moi_purchase_products_list_disabled_dialog_btn), (dialog, which) -> {

                        // The event label is the unavailable-click format string filled with the
                        // button's own text.
                        triggerAnalyticsEventClick(String.format(getString(R.string.cingapura_analytics_event_pack_purchase_unavailable_click), getString(R.string.moi_purchase_products_list_disabled_dialog_btn)));

                        dialog.dismiss();
                    }, null, null, false);

                } else {

                    // A product without a warning opens the package list and passes along both
                    // MSISDN values.
                    MOIPackPurchasePackListActivity.startInstance(mContext, mMainMsisdn, item, mPlanMsisdns);
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
    }

    public final void requestProductList() {

        // The loading state is shown first so the list and any earlier error stay hidden while the
        // call is in flight.
        showLoadingView();
        callProductList();
    }

    public final void callProductList() {

        // A new service instance is built for each request, and the new call overwrites
        // mProductsCall.
        mProductsCall = new MOILegacyRestFactory(mContext).getServices().getPurchaseProductsList(mMainMsisdn, mPlanMsisdns);
        mProductsCall.enqueue(new RestCallback<MOIPurchaseProductsAggregation>() {
            @Override
            public void onSuccess(Call<MOIPurchaseProductsAggregation> call, Response<MOIPurchaseProductsAggregation> response) {

                // A canceled call's response is dropped so it cannot change the screen.
                if (!call.isCanceled()) {

                    mPurchaseProductsAggregation = response.body();
                    setRecyclerView(response.body().getTerminals());
                    showSuccessView();
                }
            }

            @Override
            public void onError(Call<MOIPurchaseProductsAggregation> call, Response<MOIPurchaseProductsAggregation> response) {

                if (!call.isCanceled()) {

                    // A 401 shows the session-expired dialog only when the X-MIP-Challenge header
                    // is non-empty; a 401 without it falls through to the error body.
                    if (response.code() == 401 && !TextUtils.isEmpty(response.headers().get("X-MIP-Challenge"))) {

                        SessionExpiredUtils.showDialog(mContext);
                    } else if (response.errorBody() != null && response.errorBody().contentLength() != 0) {

                        // The error body is read as a JSON Message and its text is shown. Any
                        // exception while reading or parsing falls back to the default message. A
                        // contentLength of -1 (unknown length) still reaches this branch, because
                        // only 0 is excluded.
                        try {

                            Message message = GsonUtils.fromJson(response.errorBody().string(), Message.class);
                            showErrorView(message.getText());

                        } catch (Exception e) {

                            Timber.e("showErrorMessageDialog.catch");
                            showErrorView(getString(R.string.mop_dialog_default_error_message));
                        }
                    } else {

                        showErrorView(getString(R.string.mop_dialog_default_error_message));
                    }
                }
            }

            @Override
            public void onFailure(Call<MOIPurchaseProductsAggregation> call, Throwable t) {

                if (!call.isCanceled()) {

                    // Only a socket timeout gets its own message; every other failure shows the
                    // default one.
                    if (t instanceof SocketTimeoutException) {
                        showErrorView(getString(R.string.mop_dialog_timeout_message));
                    } else {
                        showErrorView(getString(R.string.mop_dialog_default_error_message));
                    }
                }
            }
        });
    }

    @Override
    public void errorRetryBtnPressed() {

        // Retry repeats the full request, loading state included.
        requestProductList();
    }

    /**
     * showLoadingView, showSuccessView and showErrorView each leave exactly one of the list
     * container, loading view and error view visible.
     */
    public void showLoadingView() {

        mRootContainer.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);

    }

    public void showSuccessView() {

        mRootContainer.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
    }

    public void showErrorView(String errorMessage) {

        // The text is set before the error view is made visible, so it never shows a stale
        // message.
        mErrorView.mErrorTextView.setText(errorMessage);

        mRootContainer.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);

    }
}
