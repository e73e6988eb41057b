/*
 * Shows one offer's detail page in a WebView and lets the user start a plan change, as the View
 * half of a presenter pair. onCreate binds the views, reads the launch extras into fields, then
 * creates and binds a presenter whose onCreate sets the toolbar, loads the page and configures the
 * confirm button. WebView callbacks and button clicks go to the presenter, which decides what to
 * show and calls back into the show, hide and navigate methods here. The extras must be loaded
 * before presenter.onCreate runs, because it receives mMOPOffer and fromControle. onDestroy
 * cancels any pending migrate call before unbinding the presenter.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOPOffer;
import br.com.bellalio.minhaoi.minhaoipre.core.model.OfferMigrateResponse;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.bankslip.MOPChangeOfferControlBankSlipActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.callme.MOPChangeOfferControlCallMeActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.clicktocall.MOPChangeOfferControlClickToCallActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.payment.method.MOPChangeOfferControlPaymentMethodActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.change.success.MOPChangeOfferSuccessActivity;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class MOPOfferDetailActivity extends MOPBaseActivity implements MOPOfferDetailContract.View {

    /**
     * Intent extra keys; both startInstance overloads write all five, and loadExtras reads them
     * back.
     */
    public static final String EXTRA_OFFER = "EXTRA_OFFER";
    public static final String EXTRA_FROM_CONTROLE = "EXTRA_FROM_CONTROLE";
    public static final String EXTRA_CLICK_TO_CALL_NUMBER = "EXTRA_CLICK_TO_CALL_NUMBER";
    public static final String EXTRA_BANK_SLIP_ALLOWED = "EXTRA_BANK_SLIP_ALLOWED";
    public static final String EXTRA_CREDIT_CARD_ALLOWED = "EXTRA_CREDIT_CARD_ALLOWED";

    @BindView(R.id.mop_offer_detail_webview) WebView mWebView;
    @BindView(R.id.mop_offer_detail_confirm_btn) Button mConfirmBtn;

    MOPOfferDetailPresenter presenter;
    /**
     * These are filled only by loadExtras; with no extras on the intent they keep their defaults
     * of null and false.
     */
    MOPOffer mMOPOffer;
    boolean fromControle;
    String mClickToCallNumber;
    boolean mBankSlipAllowed;
    boolean mCreditCardAllowed;


    /**
     * Used for Control
     */
    public static void startInstance(Context context, MOPOffer changeOfferVoiceData, boolean fromControle, String clickToCallNumber, boolean bankSlipAllowed, boolean creditCardAllowed) {
        // Packs all routing inputs into the intent so the presenter can pick the next screen on
        // confirm without further lookups.
        Intent i = new Intent(context, MOPOfferDetailActivity.class);
        i.putExtra(EXTRA_OFFER, changeOfferVoiceData);
        i.putExtra(EXTRA_FROM_CONTROLE, fromControle);
        i.putExtra(EXTRA_CLICK_TO_CALL_NUMBER, clickToCallNumber);
        i.putExtra(EXTRA_BANK_SLIP_ALLOWED, bankSlipAllowed);
        i.putExtra(EXTRA_CREDIT_CARD_ALLOWED, creditCardAllowed);
        context.startActivity(i);
    }

    /**
     * Used for prepaid migration
     */
    public static void startInstance(Context context, MOPOffer changeOfferVoiceData, boolean bankSlipAllowed, boolean creditCardAllowed) {
        // Passing fromControle as false sends the confirm click down the presenter's
        // confirmation-dialog branch, so the empty click-to-call number is never used there.
        startInstance(context, changeOfferVoiceData, false, "", bankSlipAllowed, creditCardAllowed);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mop_activity_offer_detail);

        // Views are bound first because presenter.onCreate immediately touches mWebView and
        // mConfirmBtn through setupWebView and toggleConfirmBtnVisibility.
        handleButterknife();
        loadExtras();
        setupPresenter();
        presenter.onCreate(mMOPOffer, fromControle);
    }

    @Override protected void onResume() {
        super.onResume();
        // A presenter whose view was cleared by unbindView is replaced and rebound; the new one
        // does not rerun onCreate, so the page is not reloaded here.
        if (presenter == null || presenter.getView() == null) {
            setupPresenter();
        }
    }

    private void loadExtras() {
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            // The offer is read back with getSerializable and cast, so MOPOffer must be
            // Serializable; the boolean extras fall back to false when absent.
            mMOPOffer = (MOPOffer) this.getIntent().getExtras().getSerializable(EXTRA_OFFER);
            fromControle = this.getIntent().getBooleanExtra(EXTRA_FROM_CONTROLE, false);
            mClickToCallNumber = this.getIntent().getStringExtra(EXTRA_CLICK_TO_CALL_NUMBER);
            mBankSlipAllowed = this.getIntent().getExtras().getBoolean(EXTRA_BANK_SLIP_ALLOWED);
            mCreditCardAllowed = this.getIntent().getExtras().getBoolean(EXTRA_CREDIT_CARD_ALLOWED);
        }
    }

    @Override public void setupToolbar(String title) {
        super.setupToolbar(title);
    }

    /**
     * Called from presenter.onCreate, and again on each retry, which installs a fresh client and
     * reloads the URL.
     */
    @Override public void setupWebView(String url) {
        WebSettings set = mWebView.getSettings();
        set.setJavaScriptEnabled(true);
        set.setBuiltInZoomControls(false);

        mWebView.setWebViewClient(new WebViewClient() {
            // Per-client flag, reset at each page start so that a failed earlier load does not
            // block the success path of a later one.
            private boolean mMainFrameError;

            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mMainFrameError = false;
            }

            // onPageFinished also fires after a failed load, so the flag stops a main-frame error
            // from being immediately hidden.
            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides both the loading view and the error view once a page finishes without error.
                if (!mMainFrameError) {
                    presenter.pageFinishedLoading(url);
                }
            }

            @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count; a failing subresource such as an image leaves
                // the page shown.
                if (request.isForMainFrame()) {
                    mMainFrameError = true;
                    presenter.errorLoadingWebview();
                }
            }
        });

        mWebView.loadUrl(url);
    }

    /**
     * Hiding the error view here means a retry clears a previous error while the page reloads.
     */
    @Override public void showLoadingView() {
        mLoadingView.setVisibility(android.view.View.VISIBLE);
        mErrorViewConstraintLayout.setVisibility(android.view.View.GONE);
    }

    @Override public void hideLoadingView() {
        mLoadingView.setVisibility(android.view.View.GONE);
    }

    /**
     * Both overloads also hide the loading view, so the screen never shows loading and error at
     * once.
     */
    @Override public void showErrorView(String text) {
        mErrorViewConstraintLayout.setVisibility(android.view.View.VISIBLE);
        mLoadingView.setVisibility(android.view.View.GONE);
        mErrorView.mErrorTextView.setText(text);
    }

    @Override public void showErrorView(int textResource) {
        mErrorViewConstraintLayout.setVisibility(android.view.View.VISIBLE);
        mLoadingView.setVisibility(android.view.View.GONE);
        mErrorView.mErrorTextView.setText(getString(textResource));
    }

    @Override public void hideErrorView() {
        mErrorViewConstraintLayout.setVisibility(android.view.View.GONE);
    }

    /**
     * Rerunning presenter.onCreate shows the loading view and calls setupWebView again, reloading
     * the detail URL.
     */
    @Override public void errorRetryBtnPressed() {
        //try to load again
        presenter.onCreate(mMOPOffer, fromControle);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancelling before unbinding matters: the migrate callbacks skip work for cancelled calls
        // but do not check for a null view.
        presenter.cancelCalls();
        presenter.unbindView();
    }

    private void setupPresenter() {
        presenter = new MOPOfferDetailPresenter(this);
        presenter.bindView(this);
    }

    @Override public void navigateToBrowser(String url) {
        try {
            // The terms URL is encoded as a query parameter of a hosted document viewer and opened
            // in an external app; if no app can handle the intent, startActivity throws and a
            // snackbar is shown instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(url)));
            startActivity(intent);
        } catch (Exception e) {
            Snackbar.make(mWebView, R.string.mop_dialog_activity_not_found,
                    Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is kept in mLoadingDialog so hideLoadingDialog can dismiss it after the
        // migrate request fails.
        mLoadingDialog = MOPDialogUtils.showLoadingDialog(this, R.string.mop_dialog_loading_title, R.string.mop_dialog_loading_message, null, false);
    }

    @Override
    public void hideLoadingDialog() {
        // The null check makes hiding before any dialog was shown a no-op.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void navigateToResult(OfferMigrateResponse offerMigrateResponse) {
        MOPChangeOfferSuccessActivity.startInstance(mContext, offerMigrateResponse);
    }

    @Override
    public void toggleConfirmBtnVisibility(boolean visible) {
        if (visible) {
            mConfirmBtn.setVisibility(android.view.View.VISIBLE);
        } else {
            mConfirmBtn.setVisibility(android.view.View.GONE);
        }
    }

    @OnClick(R.id.mop_offer_detail_regulation_btn)
    public void regulationBtnClicked() {
        presenter.regulationBtnClicked(mMOPOffer);
    }

    @OnClick(R.id.mop_offer_detail_confirm_btn)
    public void migrateBtnClicked() {
        presenter.migrateBtnClicked(mMOPOffer, fromControle, mClickToCallNumber, mBankSlipAllowed, mCreditCardAllowed);
    }

    @Override
    public void navigateToPaymentMethodScreen(MOPOffer offer) {
        MOPChangeOfferControlPaymentMethodActivity.startInstance(mContext, offer);
    }

    @Override
    public void showMigrationConfirmDialog(String oldOfferName, final String newOfferName) {
        // The message fills the two format placeholders with the current and new offer names; only
        // the positive button gets a callback.
        MOPDialogUtils.showMigrateConfirmationDialog(mContext, false,
                R.string.mop_dialog_change_confirm_title,
                String.format(getString(R.string.mop_dialog_change_confirm_message), oldOfferName, newOfferName),
                R.string.mop_dialog_change_confirm_positive_btn,
                R.string.mop_dialog_change_confirm_negative_btn, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The positive button sends the offer from the field, not an argument, to
                        // the presenter, which starts the migrate request.
                        presenter.confirmDialogBtbClicked(mContext, mMOPOffer, newOfferName);
                    }
                }, null);
    }

    @Override
    public void navigateToClickToCallScreen(String callPhone) {
        MOPChangeOfferControlClickToCallActivity.startInstance(mContext, callPhone);
    }

    @Override
    public void navigateToMigrateBankSlip(MOPOffer offer) {
        MOPChangeOfferControlBankSlipActivity.startInstance(mContext, offer);
    }

    @Override
    public void navigateToMigrateCreditCard(String screenTitle) {
        // The credit-card route opens the call-me screen, titled with the offer name passed in and
        // carrying the offer from the field.
        MOPChangeOfferControlCallMeActivity.startInstance(mContext, screenTitle, mMOPOffer);
    }

    @Override
    public void setControleButtonText() {
        // Controle flows read as continuing to another step, since the confirm click leads to a
        // payment or contact screen rather than a dialog.
        mConfirmBtn.setText(getString(R.string.mop_offer_detail_continue_btn));
    }

    @Override
    public void setPrepaidButtonText() {
        mConfirmBtn.setText(getString(R.string.mop_offer_detail_change_btn));
    }
}
