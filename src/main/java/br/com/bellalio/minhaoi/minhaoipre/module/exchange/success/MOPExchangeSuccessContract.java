/*
 * Defines the two sides of the success screen: the View the activity implements to show texts and
 * go home, and the Presenter that is bound to a view, given the result message and told of the
 * button press.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.exchange.success;

import br.com.bellalio.minhaoi.model.Message;

public interface MOPExchangeSuccessContract {

    interface View {

        void setTitle(String message);

        void setProtocol(String protocol);

        void setDate(String date);

        void setFooterMessage(String footerMessage);

        void navigateToHome();

    }

    interface Presenter {

        void bindView(View view);

        void unbindView();

        void onCreate(Message message);

        void backToStartBtnPressed();
    }

}
