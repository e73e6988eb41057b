/*
 * Pairs the exchange screen's view callbacks with the actions its presenter accepts. The activity
 * implements View and calls Presenter methods from lifecycle events and clicks.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.exchange;

import android.content.Context;

import br.com.bellalio.minhaoi.minhaoipre.core.model.Exchange;
import br.com.bellalio.minhaoi.minhaoipre.core.model.ExchangeRequest;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface MOPExchangeContract {

    /**
     * Implemented by MOPExchangeActivity. The presenter pushes formatted strings, overlay state
     * and navigation requests through these methods.
     */
    interface View {

        void showLoadingView();

        void hideLoadingView();

        void showErrorView(String msg);

        void showErrorView(int textId);

        void hideErrorView();

        void updateValue1(String value);

        void updateUnit1(String unit1);

        void updateType1(String type1);

        void updateExpiration1(String expiration1);

        void updateValue2(String value2);

        void updateUnit2(String unit2);

        void updateType2(String type2);

        void updateExpiration2(String expiration2);

        void showLoadingDialog();

        void hideLoadingDialog();

        /**
         * The activity stores the Exchange passed here and reuses it for reset, the terms link and
         * confirm.
         */
        void setupSeekBar(Exchange exchange, int max, int progress);

        void setRatesDesc(String rate1, String unit1, String rate2, String unit2);

        void setLastRefreshTime(long timeReference);

        void toggleConfirmBtn(boolean enabled);

        void setMinimumValueReached(String message);

        void hideMinimumValue();

        void setRefreshingFalse();

        void navigateToBrowser(String url);

        void navigateToHome(String oldValue1, String oldValue2);

        void navigateToMinhaOiHub();
    }

    interface Presenter {

        /**
         * The activity passes true on first load, on retry, and for reset or the terms link when
         * no data is loaded, and false from pull-to-refresh.
         */
        void requestExchangeValues(Context context, boolean showDialog);

        void requestExchange(Context context, ExchangeRequest exchangeRequest);

        /**
         * Called from the seek bar listener on every progress change, including programmatic ones.
         */
        void calculateSeekBarProgressChange(Exchange exchange, int progress);

        /**
         * Receives the seek bar's progress at click time, along with the stored exchange.
         */
        void exchangeBtnClicked(Context context, Exchange exchange, int progress);

        void resetSeekBar(Exchange exchange);

        void termsBtnClicked(Exchange exchange);

        void bindView(MOPExchangeContract.View view);

        void unbindView();

        void cancelCalls();
    }
}
