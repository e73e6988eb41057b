/*
 * Defines both sides of the SMS authentication screen. The view methods let the presenter set the
 * title, run the countdown, show the time-up dialog and navigate. The presenter calls let the
 * activity request the SMS, authenticate a received code, react to the timer and dialog, and bind,
 * unbind and cancel.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.sms.auth;

import android.content.Context;

import br.com.bellalio.minhaoi.model.Message;

public interface MOPSmsAuthContract {

    interface View {

        void setTitleText(String title);

        void setTitleTextUnformatted(String title);

        void requestSmsAuth();

        void showTimeUpDialog();

        void navigateToCodeActivity();

        void navigateToHomeActivity();

        void navigateToErrorActivity(Message message);

        void startTimer(int timerTime, int showScreenCodeBtnAfter);

        void requestHome();

    }

    interface Presenter {

        void sendSmsAuthRequest(Context context, String msisdn, String authUrl);

        void timeUpDialogPositiveBtnClicked();

        void timeUpDialogNegativeBtnClicked();

        void timerTimeUp();

        void authenticate(String msisdn, String smsCode);

        void requestHome(Context context, String msisdn);

        void bindView(MOPSmsAuthContract.View view);

        void unbindView();

        void cancelCalls();

    }

}
