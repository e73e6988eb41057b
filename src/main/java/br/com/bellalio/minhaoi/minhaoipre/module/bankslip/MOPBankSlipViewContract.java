/*
 * Defines the two sides of the bank slip screen. The presenter receives slip data and share
 * requests from the screen and answers through the View side with formatted texts, a barcode image
 * URL and loading-dialog changes.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.bankslip;

import android.content.Context;

import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPControlBankSlip;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPShareBankSlipTexts;

public interface MOPBankSlipViewContract {

    interface Presenter {
        void loadTexts(MOPControlBankSlip response);
        void loadBarcodeImage(MOPControlBankSlip response);
        void onShareBtnPressed(Context context, MOPShareBankSlipTexts shareTexts);
        void bindView(MOPBankSlipViewContract.View view);
        void unbindView();
        void cancelCalls();
    }

    /**
     * Methods the presenter calls on the screen; the presenter holds this side between bindView
     * and unbindView.
     */
    interface View {
        void loadTexts(String dueDate, String value,  String phoneNumber, String barcode);
        void loadShareViewTexts(MOPShareBankSlipTexts shareTexts);
        void loadBarcodeImage(String url);
        void showLoadingDialog();
        void hideLoadingDialog();
    }
}
