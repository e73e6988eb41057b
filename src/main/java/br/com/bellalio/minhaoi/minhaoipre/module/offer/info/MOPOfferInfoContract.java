/*
 * Defines both sides of the offer screen: the view methods the presenter calls to fill it, and the
 * presenter calls the activity makes to bind, unbind and load.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.info;

public interface MOPOfferInfoContract {

    interface View {
        void setTexts(String name, String date, String description);
        void showMigrationWarning(String text);
        void showControlSubscriptionAnniversary(String anniversary);
        void showControlSubscriptionBankSlipStatus(String bankSlipStatus);
    }

    interface Presenter {

        void bindView(MOPOfferInfoContract.View view);
        void unbindView();

        void onCreate();
    }
}
