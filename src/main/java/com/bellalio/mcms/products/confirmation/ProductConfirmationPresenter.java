/*
 * Drives the confirmation screen. Model events decide which fields, texts and button the view
 * shows, and the button's events send the user home. Model listeners are added in
 * bindModelListeners and button listeners in bindViewListeners; afterBinding then calls
 * configScreen, which fires one of the two model events. The error path hides the protocol, alert
 * and observation fields and arms the reload button. The success path fills those fields and arms
 * the start button. Both button events lead to the same goToHome call.
 */
package com.bellalio.mcms.products.confirmation;

import br.com.bellalio.senor.mvp.IListener;

import com.bellalio.mcms.BaseAbstractModel;
import com.bellalio.mcms.BaseAbstractPresenter;
import com.bellalio.mcms.BaseAbstractView;

public class ProductConfirmationPresenter extends BaseAbstractPresenter {

    ProductConfirmationModel mProductConfirmationModel;
    ProductConfirmationView mProductConfirmationView;

    ProductConfirmationFragment mFragment;

    public ProductConfirmationPresenter(ProductConfirmationFragment baseFragment, BaseAbstractModel baseAbstractModel, BaseAbstractView baseAbstractView) {

        super(baseFragment, baseAbstractModel, baseAbstractView);
        // Kept with its concrete type so the button handlers can call goToHome.
        mFragment = baseFragment;
    }

    @Override
    protected void bindModelListeners(BaseAbstractModel baseAbstractModel, BaseAbstractView baseAbstractView) {

        mProductConfirmationModel = (ProductConfirmationModel)baseAbstractModel;
        mProductConfirmationView = (ProductConfirmationView)baseAbstractView;

        baseAbstractModel.addListener(new IListener() {

            @Override
            public void handle() {

                // Error screen: the title goes in the status line, along with the alert icon and
                // the error background color.
                mProductConfirmationView.setErrorMessageStatusText(mProductConfirmationModel.getMessageStatusText());
                mProductConfirmationView.setConfirmationMessage(mProductConfirmationModel.getConfirmationMessage());

                mProductConfirmationView.setButtonText(mProductConfirmationModel.getButtonTextForError());

                // Hides the fields that only the success screen uses, and removes the observation
                // container from the layout.
                mProductConfirmationView.hideFieldsOnErrorScreen();

                // Until this call sets a click handler, the button fires nothing.
                mProductConfirmationView.configReloadButton();
            }
        }, ProductConfirmationModel.ListenerTypes.CONFIG_ERROR_SCREEN);

        baseAbstractModel.addListener(new IListener() {

            @Override
            public void handle() {

                // Success screen: every text field is filled; setObservationText reveals its
                // container only for a non-empty text.
                mProductConfirmationView.setAlertText(mProductConfirmationModel.getAlertText());
                mProductConfirmationView.setConfirmationMessage(mProductConfirmationModel.getConfirmationMessage());
                mProductConfirmationView.setObservationText(mProductConfirmationModel.getObservationText());
                mProductConfirmationView.setProtocolText(mProductConfirmationModel.getProtocolText());

                mProductConfirmationView.setButtonText(mProductConfirmationModel.getButtonTextForSuccess());
                // Also sets the success icon and the success background color.
                mProductConfirmationView.setSuccessMessageStatusText(mProductConfirmationModel.getMessageStatusText());

                mProductConfirmationView.configStartButton();
            }
        }, ProductConfirmationModel.ListenerTypes.CONFIG_SUCCESS_SCREEN);
    }

    @Override
    protected void bindViewListeners(BaseAbstractModel baseAbstractModel, BaseAbstractView baseAbstractView) {

        baseAbstractView.addListener(new IListener() {

            @Override
            public void handle() {
                mFragment.goToHome();
            }

        }, ProductConfirmationView.ListenerTypes.PRODUCT_CONFIRM_BUTTON_START);

        baseAbstractView.addListener(new IListener() {

            @Override
            public void handle() {
                // Reload is handled exactly like the start button.
                mFragment.goToHome();
            }

        }, ProductConfirmationView.ListenerTypes.PRODUCT_CONFIRM_BUTTON_RELOAD);
    }

    @Override
    protected void afterBinding(BaseAbstractModel baseAbstractModel, BaseAbstractView baseAbstractView) {

        super.afterBinding(baseAbstractModel, baseAbstractView);

        mProductConfirmationModel = (ProductConfirmationModel)baseAbstractModel;

        // Fires CONFIG_ERROR_SCREEN or CONFIG_SUCCESS_SCREEN, whose listeners were registered in
        // bindModelListeners.
        mProductConfirmationModel.configScreen();
    }
}
