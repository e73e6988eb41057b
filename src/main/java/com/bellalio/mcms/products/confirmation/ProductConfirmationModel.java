/*
 * Turns the ServiceVO returned for a product order into the texts of the confirmation screen. It
 * also decides between an error screen and a success screen. configScreen fires exactly one of its
 * two listener events, chosen by the service type. The button labels are fixed strings; every
 * other text comes from the service.
 */
package com.bellalio.mcms.products.confirmation;

import com.bellalio.mcms.BaseAbstractModel;
import com.bellalio.mcms.vo.ServiceVO;

public class ProductConfirmationModel extends BaseAbstractModel {

    /**
     * The service type value that selects the error screen.
     */
    private static final String ERROR_STATUS = "FINALIZACAO";

    public ProductConfirmationModel(ServiceVO serviceVO) {
        mService = serviceVO;
    }

    public void configScreen() {

        // An exact, case-sensitive match: any other type, including an empty one, gives the
        // success screen, and a null type throws a NullPointerException.
        if (mService.getType().equals(ERROR_STATUS)) {
            fireListener(ListenerTypes.CONFIG_ERROR_SCREEN);
        } else {
            fireListener(ListenerTypes.CONFIG_SUCCESS_SCREEN);
        }
    }

    public String getButtonTextForError() {
        return "Tentar novamente";
    }

    public String getButtonTextForSuccess() {
        return "Conhecer outros pacotes";
    }

    public String getMessageStatusText() {
        return mService.getTitle();
    }

    public String getConfirmationMessage() {
        return mService.getSubTitle();
    }

    public String getProtocolText() {
        // A null protocol yields the label followed by the text null, because string concatenation
        // converts it that way.
        return "Protocolo n°: " + mService.getProtocol();
    }

    public String getAlertText() {
        return mService.getDescription();
    }

    public String getObservationText() {
        return mService.getObservation();
    }

    public enum ListenerTypes {
        CONFIG_ERROR_SCREEN,
        CONFIG_SUCCESS_SCREEN,
    }

    ServiceVO mService;
}
