/*
 * Defines the two halves of the offer-change screen: the View the activity implements, which the
 * presenter calls to switch between loading, error and content states, and the Presenter the
 * activity drives through its lifecycle.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change;

import android.content.Context;

import br.com.bellalio.minhaoi.minhaoipre.core.model.ChangeOfferList;

public interface MOPChangeOfferParentContract {
    public interface View {

        /**
         * showPrepaid decides whether a prepaid page comes before the control page.
         */
        void setupViewPager(ChangeOfferList changeOfferList, boolean showPrepaid);

        void selectControlTab();

        void showLoadingView();

        void hideLoadingView();

        void showErrorView(String text);

        void showErrorView(int textResource);

        void hideErrorView();

        void navigateToMinhaOiHub();
    }

    public interface Presenter {

        void bindView(MOPChangeOfferParentContract.View view);

        void onCreate(Context context);

        void requestOfferChangeValues(Context context);

        void requestOfferChangeValues(Context context, String value);

        /**
         * size is the current tab count, used to guard selecting the second tab.
         */
        void handleNotificationTarget(String notificationTarget, int size);

        void unbindView();

        void cancelCalls();
    }

}
