/*
 * Lets the user pick one package for a product and moves on to the confirmation screen.
 * startInstance passes the product, main msisdn and plan msisdns as extras; onCreate reads them
 * and fetches the package list for that msisdn and product id. While the request runs, only the
 * loading view shows. On success the texts and list are filled, the first package is preselected
 * and the buy button is enabled. On errors the error view shows, and its retry button fetches the
 * list again. The adapter reports picks through onItemSelected into mSelectedPackage, and continue
 * forwards that package with the original extras to MOIPackPurchaseConfirmActivity.
 */
package br.com.bellalio.minhaoi.module.cingapura.pack.purchase.packages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.model.MOIPackage;
import br.com.bellalio.minhaoi.model.MOIPurchasePackagesAggregation;
import br.com.bellalio.minhaoi.model.MOIPurchaseProduct;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.cingapura.pack.purchase.confirm.MOIPackPurchaseConfirmActivity;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.error.SessionExpiredUtils;

import butterknife.BindView;
import butterknife.OnClick;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOIPackPurchasePackListActivity extends MOIBaseActivity implements MOIPackPurchasePackListAdapter.OnItemSelected {

    @BindView(R.id.moi_purchase_packages_warn_container)
    LinearLayout mWarnContainer;

    @BindView(R.id.moi_purchase_packages_warn_text)
    TextView mWarnText;

    @BindView(R.id.moi_purchase_packages_title)
    TextView mTitle;

    @BindView(R.id.moi_purchase_packages_subtitle)
    TextView mSubtitle;

    @BindView(R.id.moi_purchase_packages_recyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.moi_purchase_packages_container)
    RelativeLayout mRootContainer;

    @BindView(R.id.moi_purchase_packages_btn)
    Button mBuyBtn;

    /**
     * Replaced on every fetch; onDestroy cancels only the latest one.
     */
    public Call<MOIPurchasePackagesAggregation> mPackagesCall;
    public MOIPackPurchasePackListAdapter mAdapter;
    public MOIPurchaseProduct mProduct;
    public String mMainMsisdn;
    public String mPlanMsisdns;
    /**
     * Null until a fetch returns a non-empty list or the user picks an item; continue does nothing
     * while it is null.
     */
    public MOIPackage mSelectedPackage;

    /**
     * Same extras as the confirmation screen minus the package, which is chosen here.
     */
    public static void startInstance(Context context, String mainMsisdn, MOIPurchaseProduct product, String planMsisdns) {
        Intent intent = new Intent(context, MOIPackPurchasePackListActivity.class);

        Bundle extras = new Bundle();
        extras.putSerializable("EXTRA_PRODUCT", product);
        extras.putString("EXTRA_MAIN_MSISDN", mainMsisdn);
        intent.putExtra("EXTRA_PLAN_MSISDNS", planMsisdns);

        intent.putExtras(extras);

        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_purchase_packages_list);

        handleButterknife();

        setupToolbar(getString(R.string.moi_purchase_products_list_screen_title));

        loadExtras();
        // Needs mProduct from the extras, because callPackagesList reads its product id without a
        // check.
        requestPackagesList();

        setAnalyticsScreenName(R.string.cingapura_analytics_screen_purchase_packages_packages);
    }

    /**
     * Each extra is read only when present; a missing one leaves its field null.
     */
    public final void loadExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("EXTRA_PRODUCT")) {
                mProduct = (MOIPurchaseProduct)getIntent().getSerializableExtra("EXTRA_PRODUCT");
            }

            if (getIntent().hasExtra("EXTRA_MAIN_MSISDN")) {
                mMainMsisdn = getIntent().getStringExtra(("EXTRA_MAIN_MSISDN"));
            }

            if (getIntent().hasExtra("EXTRA_PLAN_MSISDNS")) {
                mPlanMsisdns = getIntent().getStringExtra(("EXTRA_PLAN_MSISDNS"));
            }
        }
    }

     @Override
    public void onItemSelected(MOIPackage selectedPackage) {
        // Called by the adapter when a row is picked; it records the package and makes sure the
        // buy button can be pressed.
        mBuyBtn.setEnabled(true);
        mSelectedPackage = selectedPackage;
    }

    @OnClick(R.id.moi_purchase_packages_btn)
    public void onContinueBtnClicked() {
        // Guards against a tap before any package exists, for example when the fetch returned an
        // empty list.
        if (mSelectedPackage != null) {
            triggerAnalyticsEventClick(String.format(getString(R.string.cingapura_analytics_event_btn), mBuyBtn.getText()));

            MOIPackPurchaseConfirmActivity.startInstance(mContext, mProduct, mMainMsisdn, mSelectedPackage, mPlanMsisdns);
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing warning hides its container and
     * logs no "seen" event, and a missing subtitle hides that view.
     */
    public final void setTexts(String title, String subtitle, String warning) {
        if (TextUtils.isEmpty(warning)) {
            mWarnContainer.setVisibility(View.GONE);
        } else {
            mWarnText.setText(warning);
            mWarnContainer.setVisibility(View.VISIBLE);

            triggerAnalyticsEventSee(String.format(getString(R.string.cingapura_analytics_event_alert), warning));
        }

        mTitle.setText(title);

        if (TextUtils.isEmpty(subtitle)) {
            mSubtitle.setVisibility(View.GONE);
        } else {
            mSubtitle.setText(subtitle);
            mSubtitle.setVisibility(View.VISIBLE);
        }
    }

    public final void setRecyclerView(ArrayList<MOIPackage> packageList) {
        // first option is selected by default
        if (packageList != null && !packageList.isEmpty()) {
            packageList.get(0).setChecked(true);
        }

        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MOIPackPurchasePackListAdapter(mContext, packageList, this);
        mRecyclerview.setAdapter(mAdapter);

        // This listener only logs an analytics click; the selection itself reaches the activity
        // through onItemSelected.
        mAdapter.setOnItemClickListener(new MOIPackPurchasePackListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, MOIPackage item, int position) {
                triggerAnalyticsEventClick(String.format(getString(R.string.cingapura_analytics_event_pack_purchase_click), item.getName()));
            }

        });
    }

    public final void requestPackagesList() {
        // Showing the loading view first also hides a previous error view when the request is
        // retried.
        showLoadingView();
        callPackagesList();
    }

    public final void callPackagesList() {
        MOILegacyRestFactory legacyRestFactory = new MOILegacyRestFactory(mContext);
        mPackagesCall = legacyRestFactory.getServices().getPurchasePackagesList(mMainMsisdn, mProduct.getProductId());

        mPackagesCall.enqueue(new RestCallback<MOIPurchasePackagesAggregation>() {
            @Override
            public void onSuccess(Call<MOIPurchasePackagesAggregation> call, Response<MOIPurchasePackagesAggregation> response) {
                if (call.isCanceled()) return;

                // The texts and list are filled before showSuccessView, so the container appears
                // already populated.
                setTexts(response.body().getTitle(), response.body().getDescription(), response.body().getWarningText());
                setRecyclerView(response.body().getPackages());

                showSuccessView();
                // With a null or empty package list, the button state and mSelectedPackage are
                // left unchanged.
                if (response.body().getPackages() != null && !response.body().getPackages().isEmpty()) {
                    mBuyBtn.setEnabled(true);
                    mSelectedPackage = response.body().getPackages().get(0);
                }
            }

            @Override
            public void onError(Call<MOIPurchasePackagesAggregation> call, Response<MOIPurchasePackagesAggregation> response) {
                if (call.isCanceled()) return;

                // A 401 with a non-empty X-MIP-Challenge header is treated as an expired session
                // and shows a dialog instead of the error view. A 401 without that header falls
                // through to the body checks like any other code. A missing or zero-length body
                // gives the default message; otherwise the body is parsed as a Message and its
                // text is shown, and any parse or read exception falls back to the default
                // message.
                if (response.code() == 401 && !TextUtils.isEmpty(response.headers().get("X-MIP-Challenge"))) {
                    SessionExpiredUtils.showDialog(mContext);
                } else if (response.errorBody() == null || response.errorBody().contentLength() == 0) {
                    showErrorView(getString(R.string.mop_dialog_default_error_message));
                } else {
                    try {
                        Message message = GsonUtils.fromJson(response.errorBody().string(), Message.class);
                        showErrorView(message.getText());
                    } catch (Exception e) {
                        Timber.e("showErrorMessageDialog.catch");
                        showErrorView(getString(R.string.mop_dialog_default_error_message));
                    }
                }
            }

            @Override
            public void onFailure(Call<MOIPurchasePackagesAggregation> call, Throwable t) {
                if (call.isCanceled()) return;

                // Timeouts get their own message; every other failure shows the default one.
                if (t instanceof SocketTimeoutException) {
                    showErrorView(getString(R.string.mop_dialog_timeout_message));
                } else {
                    showErrorView(getString(R.string.mop_dialog_default_error_message));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling before teardown makes any late callback see isCanceled() and return without
        // touching views.
        if (mPackagesCall != null) {
            mPackagesCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void errorRetryBtnPressed() {
        requestPackagesList();
    }

    /**
     * showLoadingView, showSuccessView and showErrorView each make exactly one of the content,
     * loading and error views visible; mLoadingView and the error views come from the base
     * activity.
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

    public void showErrorView(String message) {
        // The message is set before the error view becomes visible, so no stale text flashes.
        mErrorView.mErrorTextView.setText(message);

        mRootContainer.setVisibility(View.GONE);

        mLoadingView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
    }
}
