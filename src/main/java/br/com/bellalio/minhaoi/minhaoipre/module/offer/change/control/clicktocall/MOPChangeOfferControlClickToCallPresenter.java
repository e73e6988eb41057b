/*
 * Keeps a reference to the view and, in onCreate, passes the number straight to setupButton. The
 * constructor and bindView set the same field, and unbindView clears it.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.clicktocall;

public class MOPChangeOfferControlClickToCallPresenter implements MOPChangeOfferControlClickToCallContract.Presenter {

    private MOPChangeOfferControlClickToCallContract.View view;

    public MOPChangeOfferControlClickToCallPresenter(MOPChangeOfferControlClickToCallContract.View view) {
        this.view = view;
    }

    @Override
    public void bindView(MOPChangeOfferControlClickToCallContract.View view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
    }

    @Override
    public void onCreate(String msisdn) {
        // This must run between bindView and unbindView, since the view is dereferenced without a
        // null check.
        this.view.setupButton(msisdn);
    }
}
