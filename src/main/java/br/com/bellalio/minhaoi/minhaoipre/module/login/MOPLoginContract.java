/*
 * MVP pair for login: the View exposes the screen actions the presenter drives, and the Presenter
 * exposes the lifecycle, validation and request calls the screen makes.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.login;

import android.content.Context;

public interface MOPLoginContract {
    interface View {

        void toggleSignInButtonEnabled(boolean enabled);

        void navigateToSmsAuthActivity(String challengeUrl);

        void navigateToHomeActivity();

        void loadPhoneNumber();

        void showLoadingDialog();

        void hideLoadingDialog();
    }

    interface Presenter {

        void bindView(MOPLoginContract.View view);

        void unbindView();

        void onCreate();

        /**
         * Returns whether the form is valid and also updates the sign-in button.
         */
        boolean validateForm(String ddd, String msisdn);

        void sendSmsAuthRequest(Context context, String msisdn);

        void cancelCalls();
    }
}
