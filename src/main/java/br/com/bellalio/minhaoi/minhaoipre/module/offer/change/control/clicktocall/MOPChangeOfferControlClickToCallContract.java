/*
 * Pairs a view callback that labels the call button with the presenter's bind, create and unbind
 * lifecycle calls.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.clicktocall;

public interface MOPChangeOfferControlClickToCallContract {

    interface View {

        void setupButton(String msisdn);

    }

    interface Presenter {

        void bindView(View view);

        void onCreate(String msisdn);

        void unbindView();
    }
}
