/*
 * Shows the confirmation screen for one chosen package and submits its purchase. startInstance
 * packs the package, product, main msisdn and plan msisdns into intent extras, and onCreate reads
 * them back through loadExtras before filling the title, subtitle and billing warning. The
 * continue button logs an analytics click, shows a blocking loading dialog, then posts the
 * purchase through the legacy REST services. On success it opens MOIPackPurchaseResultActivity
 * with the response body and the same inputs. The pending call is kept in mBuyPackageCall so
 * onDestroy can cancel it, and each callback returns early once the call is cancelled.
 */
package br.com.bellalio.minhaoi.module.cingapura.pack.purchase.confirm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.model.MOIPackage;
import br.com.bellalio.minhaoi.model.MOIPurchasePackageRequest;
import br.com.bellalio.minhaoi.model.MOIPurchasePackageResponse;
import br.com.bellalio.minhaoi.model.MOIPurchaseProduct;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.cingapura.pack.purchase.result.MOIPackPurchaseResultActivity;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Response;

public class MOIPackPurchaseConfirmActivity extends MOIBaseActivity {

    @BindView(R.id.moi_purchase_package_confirm_title)
    TextView mPackageTitle;

    @BindView(R.id.moi_purchase_package_confirm_subtitle)
    TextView mPackageSubtitle;

    @BindView(R.id.moi_purchase_package_confirm_billing_warn)
    TextView mBillingWarnText;

    /**
     * Filled only by loadExtras; setTexts and callBuyPackage dereference mSelectedPackage and
     * mProduct directly, so both extras must be present when the screen starts.
     */
    public MOIPackage mSelectedPackage;
    public MOIPurchaseProduct mProduct;
    public String mMainMsisdn;
    public String mPlanMsisdns;
    /**
     * Null until the first continue tap; each tap replaces it, and onDestroy cancels whichever
     * call is stored last.
     */
    public Call<MOIPurchasePackageResponse> mBuyPackageCall;

    /**
     * The two serializable objects and the main msisdn go into a bundle while the plan msisdns go
     * straight onto the intent; putExtras merges the bundle in, so all four end up as intent
     * extras under the keys loadExtras reads.
     */
    public static void startInstance(Context context, MOIPurchaseProduct product, String mainMsisdn, MOIPackage selectedPackage, String planMsisdns) {
        Intent intent = new Intent(context, MOIPackPurchaseConfirmActivity.class);

        Bundle extras = new Bundle();
        extras.putSerializable("EXTRA_PACKAGE", selectedPackage);
        extras.putSerializable("EXTRA_PRODUCT", product);
        intent.putExtra("EXTRA_PLAN_MSISDNS", planMsisdns);
        extras.putString("EXTRA_MAIN_MSISDN", mainMsisdn);

        intent.putExtras(extras);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_purchase_packages_confirm);

        handleButterknife();

        setupToolbar(getString(R.string.moi_purchase_products_list_screen_title));

        loadExtras();

        // Must run after loadExtras, since it reads the package loaded there.
        setTexts(mSelectedPackage.getName(), mSelectedPackage.getExpiration());

        setAnalyticsScreenName(R.string.cingapura_analytics_screen_purchase_packages_confirm);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here makes isCanceled() true in the callbacks, so they skip dismissing the
        // dialog and opening the result screen for a destroyed activity.
        MOIRetrofitUtils.executeCancel(mBuyPackageCall);
    }

    /**
     * The outer guard requires EXTRA_PACKAGE; without it nothing is read and every field stays
     * null. Each remaining extra is read only when present, otherwise its field keeps its previous
     * value.
     */
    public final void loadExtras() {
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("EXTRA_PACKAGE")) {
            if (getIntent().hasExtra("EXTRA_PACKAGE")) {
                mSelectedPackage = (MOIPackage)getIntent().getSerializableExtra("EXTRA_PACKAGE");
            }

            if (getIntent().hasExtra("EXTRA_PRODUCT")) {
                mProduct = (MOIPurchaseProduct) getIntent().getSerializableExtra("EXTRA_PRODUCT");
            }

            if (getIntent().hasExtra("EXTRA_MAIN_MSISDN")) {
                mMainMsisdn = getIntent().getStringExtra(("EXTRA_MAIN_MSISDN"));
            }

            if (getIntent().hasExtra("EXTRA_PLAN_MSISDNS")) {
                mPlanMsisdns = getIntent().getStringExtra(("EXTRA_PLAN_MSISDNS"));
            }
        }
    }

    @OnClick(R.id.moi_purchase_package_confirm_btn)
    public void onContinueBtnClicked() {
        // The analytics label is the button's text resource formatted into the shared button-event
        // template.
        triggerAnalyticsEventClick(String.format(getString(R.string.cingapura_analytics_event_btn), getString(R.string.moi_purchase_package_confirm_btn)));
        requestPackagePurchase();
    }

    public final void setTexts(String packageName, String expiration) {
        mPackageTitle.setText(packageName);
        mPackageSubtitle.setText(expiration);

        final String warnText = getString(R.string.moi_purchase_package_confirm_warn);
        final String warnTextLink = getString(R.string.moi_purchase_package_confirm_warn_link_text);
        // The link phrase must occur inside the warning text: indexOf returns -1 otherwise, and
        // setSpan rejects a negative start. For example, with a link phrase of 8 characters
        // starting at index 30, the span covers indexes 30 to 38.
        final int startIndexOfLink = warnText.indexOf(warnTextLink);

        SpannableString spannableWarn = new SpannableString(warnText);
        spannableWarn.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                triggerAnalyticsEventClick(String.format(getString(R.string.cingapura_analytics_event_link), warnTextLink));

                // Opens the URL from resources in whichever app handles ACTION_VIEW, after logging
                // the link text as an analytics event.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.moi_purchase_package_confirm_warn_link)));
                startActivity(intent);
            }
         }, startIndexOfLink, startIndexOfLink + warnTextLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBillingWarnText.setText(spannableWarn);
        // Without LinkMovementMethod the span is still drawn, but taps are never dispatched to its
        // onClick.
        mBillingWarnText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void requestPackagePurchase() {
        // The dialog must exist before the request starts, because every callback dismisses
        // mLoadingDialog.
        showLoadingDialog();
        callBuyPackage();
    }

    public final void showLoadingDialog() {
        mLoadingDialog = DialogUtils.showLoadingDialog(this, R.string.moi_dialog_loading_title, R.string.moi_dialog_loading_message, null, false);
    }

    public final void callBuyPackage() {
        MOIPurchasePackageRequest purchasePackageRequest = new MOIPurchasePackageRequest();

        // The request copies the package's identifying fields and uses the product's getMax value
        // as the franchise; the main msisdn and product id go into the call itself.
        purchasePackageRequest.setCampaignId(mSelectedPackage.getCampaignId());
        purchasePackageRequest.setOfferId(mSelectedPackage.getOfferId());
        purchasePackageRequest.setName(mSelectedPackage.getName());
        purchasePackageRequest.setExpiration(mSelectedPackage.getExpiration());
        purchasePackageRequest.setProductFranchise(mProduct.getMax());

        MOILegacyRestFactory legacyRestFactory = new MOILegacyRestFactory(mContext);
        mBuyPackageCall = legacyRestFactory.getServices().postBuyPackage(mMainMsisdn, mProduct.getProductId(), purchasePackageRequest);

        mBuyPackageCall.enqueue(new RestCallback<MOIPurchasePackageResponse>() {
            @Override
            public void onSuccess(Call<MOIPurchasePackageResponse> call, Response<MOIPurchasePackageResponse> response) {
                // A cancelled call means the screen is gone, so no dialog or navigation is
                // touched.
                if (call.isCanceled()) return;

                mLoadingDialog.dismiss();
                // The result screen gets the response body together with the original product,
                // package and msisdns, so it does not depend on this activity's state.
                MOIPackPurchaseResultActivity.startInstance(mContext, mMainMsisdn, response.body(), mProduct, mSelectedPackage, mPlanMsisdns);
            }

            @Override
            public void onError(Call<MOIPurchasePackageResponse> call, Response<MOIPurchasePackageResponse> response) {
                if (call.isCanceled()) return;
                mLoadingDialog.dismiss();
                // Error responses and thrown failures both dismiss the dialog first, then hand off
                // to the shared error helpers for messaging.
                MOIRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
            }

            @Override
            public void onFailure(Call<MOIPurchasePackageResponse> call, Throwable t) {
                if (call.isCanceled()) return;
                mLoadingDialog.dismiss();
                MOIRequestErrorUtils.handleOnFailure(mContext, t);
            }
        });
    }
}
