/*
 * Declares the two sides of the control-offer change screen. View lists what the screen can be
 * told to do: show loading, fill the benefits or offers list, set titles, open confirmation
 * dialogs, place calls and hide contact cards. Presenter lists what the screen reports back:
 * lifecycle steps, offer clicks, call buttons, the migration confirmation and form edits, with
 * onCreate receiving the ChangeOfferList the screen is built from.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control;

import android.content.Context;

import br.com.bellalio.minhaoi.minhaoipre.core.model.ChangeOfferList;
import br.com.bellalio.minhaoi.model.MOPOffer;

import java.util.ArrayList;

public interface MOPChangeOfferControlContract {

    interface View {
        void showLoadingDialog();

        void hideLoadingDialog();

        void setBenefitsList(ArrayList<String> list);

        void setOffersList(ArrayList<MOPOffer> list);

        void navigateToOfferDetails(MOPOffer offer);

        void setupTitleAndDesc(String title, String description);

        void showMigrationAllowedFalseMessage(String title, String message);

        void setupBankSlipControlTitle();

        void showConfirmDialogChooseMethod(MOPOffer offer);

        void showConfirmDialogBankSlip(MOPOffer offer);

        void showConfirmDialogCreditCard(MOPOffer offer);

        void callPhone(String phoneNumber);

        void setupClickToCallBtn(String phoneNumber);

        void hideCallMeContainer();

        void hideClickToCallContainer();

        void showMigrationAllowedFalseDefaultMessage();

        void toggleSignInButtonEnabled(boolean enabled);

    }

    interface Presenter {
        void bindView(View view);

        void unbindView();

        void cancelCalls();

        void onCreate(ChangeOfferList changeOfferList);

        /**
         * The fragment passes the clicked offer together with the bank-slip and credit-card
         * permissions, read from the ChangeOfferList's control data at click time.
         */
        void onOfferItemClicked(MOPOffer offer, boolean isBankSlipAllowed, boolean isCreditCardAllowed);

        void clickToCallBtnClicked(ChangeOfferList changeOfferList);

        void confirmMigrateBtnClicked(ChangeOfferList changeOfferList, MOPOffer selectedOffer);

        /**
         * The fragment calls this on every edit of the area code or phone field and does not use
         * the returned value.
         */
        boolean validateForm(String ddd, String phone);

        void requestCall(Context context, String ddd, String phone);
    }

}
