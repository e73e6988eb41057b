/*
 * Runs the offer detail screen's logic behind MOPOfferDetailContract.View. onCreate fills the
 * toolbar, starts the page load and sets the confirm button; migrateBtnClicked reads the stored
 * Home object and either routes to a Controle payment or contact screen or asks for confirmation.
 * A confirmed change goes through requestMigrate, which posts an asynchronous migrate request and
 * handles the result in MigrateCallBack. Public methods do nothing once unbindView has cleared the
 * view, while the callback instead relies on cancelCalls having cancelled the request first.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.detail;

import android.content.Context;
import android.text.TextUtils;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.core.model.Home;
import br.com.bellalio.minhaoi.model.MOPOffer;
import br.com.bellalio.minhaoi.minhaoipre.core.model.OfferMigrateRequest;
import br.com.bellalio.minhaoi.minhaoipre.core.model.OfferMigrateResponse;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestFactory;
import br.com.bellalio.minhaoi.minhaoipre.core.network.utils.MOPRequestErrorUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Presenter for MOPOfferDetailActivity View
 */

public class MOPOfferDetailPresenter implements MOPOfferDetailContract.Presenter {

    /**
     * Set by the constructor and bindView and cleared by unbindView; the public methods all check
     * it for null.
     */
    private MOPOfferDetailContract.View view;

    /**
     * Kept so cancelCalls can cancel the request in flight when the screen is destroyed.
     */
    private Call<OfferMigrateResponse> mMigrateCall;

    public MOPOfferDetailPresenter(MOPOfferDetailContract.View activity) {
        this.view = activity;
    }

    public MOPOfferDetailContract.View getView() {
        return view;
    }

    @Override public void bindView(MOPOfferDetailContract.View view) {
        this.view = view;
    }

    @Override public void unbindView() {
        this.view = null;
    }

    @Override public void onCreate(MOPOffer offer, boolean fromControle) {
        if (view != null) {
            // The title joins name and title with a dash, for example name "A" and title "B" give
            // "A - B".
            view.setupToolbar(offer.getOfferName() + " - " + offer.getTitle());

            // Loading is shown first; an empty detail URL switches straight to the error view
            // without touching the WebView.
            view.showLoadingView();
            if (!TextUtils.isEmpty(offer.getDetailUrl())) {
                view.setupWebView(offer.getDetailUrl());
            } else {
                errorLoadingWebview();
            }

            // The confirm button is hidden for the offer the user already has.
            if (offer.isCurrent()) {
                view.toggleConfirmBtnVisibility(false);
            } else {
                view.toggleConfirmBtnVisibility(true);
            }

            if (fromControle) {
                view.setControleButtonText();
            } else {
                view.setPrepaidButtonText();
            }
        }
    }

    @Override public void confirmDialogBtbClicked(Context context, MOPOffer offer, String newOfferName) {
        if (view != null) {
            requestMigrate(context, offer, newOfferName);
        }
    }

    /**
     * Shows a blocking dialog, builds the request from the offer's benefit and program ids, reads
     * the phone number from Hawk storage and enqueues the call asynchronously.
     */
    @Override public void requestMigrate(Context context, MOPOffer offer, String newOfferName) {
        if (view != null) {
            view.showLoadingDialog();

            //get data from offer and msisdn
            OfferMigrateRequest offerMigrateRequest = new OfferMigrateRequest();
            offerMigrateRequest.setBenefitId(offer.getBenefitId());
            offerMigrateRequest.setProgramId(offer.getProgramId());

            String msisdn = Hawk.get("MOP_MSISDN");

            mMigrateCall = new RestFactory(context).getHomeRest().postMigrate(msisdn, offerMigrateRequest);
            mMigrateCall.enqueue(new MigrateCallBack(context, newOfferName));
        }
    }

    @Override public void pageFinishedLoading(String url) {
        if (view != null) {
            view.hideLoadingView();
            view.hideErrorView();
        }
    }

    @Override public void errorLoadingWebview() {
        if (view != null) {
            view.showErrorView(R.string.mop_dialog_default_error_message);
        }
    }

    @Override
    public void migrateBtnClicked(MOPOffer offer, boolean isFromControle, String clickToCallNumber, boolean bankSlipAllowed, boolean creditCardAllowed) {
        if (view != null) {
            // Without a stored Home object the click does nothing.
            Home home = Hawk.get("HOME_OBJ");
            if(home != null) {
                // For a "PRE" plan in a Controle flow, both payment options lead to the method
                // choice, only bank slip leads to the bank slip screen, and only credit card leads
                // to the credit-card screen; any other case, including a non-PRE plan, goes to
                // click-to-call.
                if (isFromControle) {
                    if("PRE".equals(home.getMain().getPlanType()) && bankSlipAllowed && creditCardAllowed) {
                        view.navigateToPaymentMethodScreen(offer);
                    } else if("PRE".equals(home.getMain().getPlanType()) && bankSlipAllowed && !creditCardAllowed)
                    {
                        view.navigateToMigrateBankSlip(offer);
                    } else if("PRE".equals(home.getMain().getPlanType()) && !bankSlipAllowed && creditCardAllowed) {
                        view.navigateToMigrateCreditCard(offer.getOfferName());
                    } else {
                        view.navigateToClickToCallScreen(clickToCallNumber);
                    }
                } else {
                    // Outside Controle, the dialog shows the current offer name and the new
                    // offer's name plus title, for example "A" and "B" give "A B".
                    view.showMigrationConfirmDialog(home.getOffer().getName(), offer.getOfferName() + " " + offer.getTitle());
                }
            }
        }
    }

    @Override public void regulationBtnClicked(MOPOffer offer) {
        if (view != null) {
            view.navigateToBrowser(offer.getTermsUrl());
        }
    }

    @Override public void cancelCalls() {
        MOIRetrofitUtils.executeCancel(mMigrateCall);
    }

    /**
     * Carries the context for error handling and the new offer name, which the success screen
     * receives in the response.
     */
    private class MigrateCallBack extends RestCallback<OfferMigrateResponse> {

        Context mContext;
        String mNewOfferName;

        MigrateCallBack(Context context, String newOfferName) {
            this.mContext = context;
            this.mNewOfferName = newOfferName;
        }

        /**
         * The loading dialog is not hidden on success; the result screen is opened over it.
         */
        @Override public void onSuccess(Call<OfferMigrateResponse> call, Response<OfferMigrateResponse> response) {
            if (!call.isCanceled()) {
                OfferMigrateResponse offerMigrateResponse = response.body();
                offerMigrateResponse.setOfferName(mNewOfferName);
                view.navigateToResult(offerMigrateResponse);
            }
        }

        /**
         * Handles a response the callback classes as an error, delegating messaging and session
         * handling to MOPRequestErrorUtils after closing the dialog.
         */
        @Override public void onError(Call<OfferMigrateResponse> call, Response<OfferMigrateResponse> response) {
            if (!call.isCanceled()) {
                view.hideLoadingDialog();
                MOPRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
            }
        }

        /**
         * Handles a request that failed without a response, such as a network error.
         */
        @Override public void onFailure(Call<OfferMigrateResponse> call, Throwable t) {
            if (!call.isCanceled()) {
                view.hideLoadingDialog();
                MOPRequestErrorUtils.handleOnFailure(mContext, t);
            }
        }
    }
}
