/*
 * Declares the two sides of a view–presenter pair for a screen. View lists what the screen can be
 * told to do: set titles and benefit lists, show or hide warnings, dialogs and the bank-slip area,
 * and navigate elsewhere. Presenter lists the entry points the screen calls for button presses,
 * loading, refreshing and cancelling. The only link between them in this contract is
 * Presenter.bindView, which hands the presenter a View; unbindView releases it. Neither interface
 * holds state.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.home.benefits;

import android.app.Activity;
import android.content.Context;

import br.com.bellalio.minhaoi.model.Benefit;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPControlBankSlip;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPControlMessage;

import java.util.ArrayList;

public interface MOPBenefitsContract {

    /**
     * Operations the presenter can invoke on the screen. Each one returns void, so results reach
     * the presenter only through its own methods, never as return values.
     */
    interface View {

        void setBenefitsTitle(String title);

        void setMoreBenefitsTitle(String title);

        //views methods
        void hideExchangeableBenefitsContainer();

        void navigateToExchangeBenefits();

        void showLoadingDialog();

        void hideLoadingDialog();

        void setRefreshingFalse();

        void showBankSlipWarning(String title, String subtitle);

        void navigateToViewBankSlip(MOPControlBankSlip bankSlip);

        void showBankSlipViewWithSharing(MOPControlBankSlip bankSlip);

        void showPdfDownloadErrorDialog();

        void showCloseableWarning(MOPControlMessage message);

        void hideCloseableWarning(boolean instantly);

        void showBankSlipView(MOPControlBankSlip bankSlip);

        void hideBankSlip();

        void hideWarning();

        void showWarning(MOPControlMessage message);

        void shareBarcode(String barcodeLink,String barcodePrice,String barcodeExpirationDate);

        void navigateToChangeOffer();

        void navigateToRecharge();

        void showDoRechargeDialog();

        void copyBarcode(String barcode);

        void setLastRefreshTime(long time);

        void showCancellationWarning(String warningTitle, String warningDescription,
                                     String warningMessage, boolean showWarningButton);

        void hideCancellationWarning();

        /**
         * Both lists are typed as ArrayList rather than List, so callers and implementers are tied
         * to that concrete class.
         */
        void setBenefitsList(ArrayList<Benefit> balanceList,
                             ArrayList<Benefit> benefitList);

        void setMoreBenefitsList(ArrayList<Benefit> balanceList);

        void showMigrationWarning(String message);

        void setMigrationBanner(boolean show);

        void navigateToWebviewBankSlip(MOPControlBankSlip bankSlip);

        void showEmptyContainer(boolean showMessage);

        void showExchangeNotAllowedDialog();
    }

    /**
     * Calls the screen makes into the presenter. Methods that need a Context or Activity take it
     * as an argument on each call, so this contract never asks the presenter to keep one.
     */
    interface Presenter {

        /**
         * The only member that gives the presenter a View. The presenter has no other way through
         * this contract to reach the screen until this is called.
         */
        void bindView(MOPBenefitsContract.View view);

        void unbindView();

        void viewBarcodeBtnPressed(Context context);

        void copyBtnPressed();

        void closeMessageBtnPressed();

        void rechargeBtnPressed(Context context);

        void downloadBtnPressed(Context context);

        void webviewBarcodeBtnPressed();

        void exchangeBtnClicked();

        void requestHome(Context activity, boolean refresh);

        void requestMcmsHome(Context context, Activity activity);

        void refreshBenefits();

        void cancelCalls();

        void moreBenefitsBannerClicked();

        void exchangeNotAllowerDialogPositiveBtnPressed();

    }

}
