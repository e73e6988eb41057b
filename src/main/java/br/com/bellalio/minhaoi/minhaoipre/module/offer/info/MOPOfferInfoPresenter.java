/*
 * Loads the offer screen's data from the Hawk store under the key HOME_OBJ and passes each part to
 * the bound view. onCreate does nothing unless a view is bound and a stored Home exists. When both
 * hold, it shows the pending warning, the offer texts, the anniversary and the bank slip status in
 * that order, each only when its data is present.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.info;

import android.text.TextUtils;

import br.com.bellalio.minhaoi.minhaoipre.core.model.Home;

import com.orhanobut.hawk.Hawk;

public class MOPOfferInfoPresenter implements MOPOfferInfoContract.Presenter {

    private MOPOfferInfoContract.View view;

    public MOPOfferInfoPresenter(MOPOfferInfoContract.View view) {
        this.view = view;
    }

    /**
     * Lets the activity check whether this presenter still holds a view after unbindView.
     */
    public MOPOfferInfoContract.View getView() {
        return view;
    }

    @Override
    public void bindView(MOPOfferInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
    }

    @Override
    public void onCreate() {
        if (view != null) {
            Home home = Hawk.get("HOME_OBJ");
            if (home != null) {
                if (home.getPendingWarning() != null) {
                    view.showMigrationWarning(home.getPendingWarning().getText());
                }
                if (home.getOffer() != null) {
                    view.setTexts(home.getOffer().getName(), home.getOffer().getSubscriptionDate(), home.getOffer().getDescription());
                }
                // The anniversary and bank slip status are skipped when null or empty, so their
                // show methods are never called with blank text.
                if (home.getOffer() != null && !TextUtils.isEmpty(home.getOffer().getAnniversary())) {
                    view.showControlSubscriptionAnniversary(home.getOffer().getAnniversary());
                }
                if (home.getOffer() != null && !TextUtils.isEmpty(home.getOffer().getBankSlipStatus())) {
                    view.showControlSubscriptionBankSlipStatus(home.getOffer().getBankSlipStatus());
                }
            }
        }
    }
}
