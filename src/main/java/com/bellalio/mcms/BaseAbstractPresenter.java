/*
 * Connects a BaseAbstractModel's events to app behaviour: either token-expiry event logs the user
 * out through the owning fragment, and a server error opens an error dialog with the server's
 * message. View listeners are left unbound.
 */
package com.bellalio.mcms;

import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.senor.mvp.IChangeListener;
import br.com.bellalio.senor.mvp.android.base.AbstractPresenter;

public class BaseAbstractPresenter extends AbstractPresenter<BaseAbstractModel, BaseAbstractView> {

    /**
     * Kept so the listeners can reach logoutFromApp; it is read only when an event arrives, not
     * while listeners are registered.
     */
    BaseFragment mBaseFragment;

    public BaseAbstractPresenter(BaseFragment fragment, BaseAbstractModel model, BaseAbstractView view) {
        super(model, view);
        this.mBaseFragment = fragment;
    }


    @Override
    protected void bindModelListeners(final BaseAbstractModel model, final BaseAbstractView view) {
        model.addListener(new IChangeListener<HttpData>() {
            @Override
            public void handle(HttpData httpData) {
                mBaseFragment.logoutFromApp();
            }
        }, BaseAbstractModel.ListenerTypes.EXPIRED_TOKEN);

        model.addListener(new IChangeListener<HttpData>() {
            @Override
            public void handle(HttpData httpData) {
                mBaseFragment.logoutFromApp();
            }
        }, BaseAbstractModel.ListenerTypes.EXPIRED_POST_TOKEN);

        model.addListener(new IChangeListener<HttpData>() {
            @Override
            public void handle(HttpData httpData) {

                // The dialog gets a null click listener and shows the Cancelar button, so both
                // buttons only close it.
                view.displayErrorMessage("ERRO", model.getErrorMessageFromServer(httpData), null, true);
            }
        }, BaseAbstractModel.ListenerTypes.SERVER_ERROR);
    }

    @Override
    protected void bindViewListeners(BaseAbstractModel model, BaseAbstractView view) {

    }

}
