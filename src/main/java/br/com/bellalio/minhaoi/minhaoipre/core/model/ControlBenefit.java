/*
 * Read-only data for the Controle side of an offer list: a title, a description, a click-to-call
 * number, the offers, plain-text benefits and a nested Controle block of permission flags with an
 * optional message. No setters exist, so a field absent from the payload reads as null and an
 * absent flag reads as false.
 */
package br.com.bellalio.minhaoi.minhaoipre.core.model;

import br.com.bellalio.minhaoi.minhaoipre.core.model.base.BaseObject;
import br.com.bellalio.minhaoi.model.MOPOffer;

import java.util.ArrayList;

/**
 * The Controle (migration) side of the offer list: the offers, their shared benefits and what the
 * line may do (migrate, pay by bank slip or credit card).
 */
public class ControlBenefit extends BaseObject {
    private String title;
    private String description;
    private String clickToCallNumber;
    /**
     * Benefits are plain strings here, unlike the Benefit objects that BenefitsList holds.
     */
    private ArrayList<String> benefits;
    private ArrayList<MOPOffer> controlOffers;
    private Controle controle;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getClickToCallNumber() {
        return clickToCallNumber;
    }

    public ArrayList<String> getBenefits() {
        return benefits;
    }

    public ArrayList<MOPOffer> getControlOffers() {
        return controlOffers;
    }

    public Controle getControle() {
        return controle;
    }

    /**
     * Each primitive flag defaults to false, so a payload that omits one reads as not allowed.
     */
    public static class Controle extends BaseObject {
        private boolean migrationAllowed;
        private boolean bankSlipAllowed;
        private boolean creditCardAllowed;
        private boolean preRegistration;
        /**
         * Null when the payload carries no message.
         */
        private MOPControlMessage message;

        public boolean isMigrationAllowed() {
            return migrationAllowed;
        }

        public boolean isBankSlipAllowed() {
            return bankSlipAllowed;
        }

        public boolean isCreditCardAllowed() {
            return creditCardAllowed;
        }

        public boolean isPreRegistration() {
            return preRegistration;
        }

        public MOPControlMessage getMessage() {
            return message;
        }
    }
}
