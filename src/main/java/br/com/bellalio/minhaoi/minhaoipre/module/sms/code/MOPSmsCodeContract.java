package br.com.bellalio.minhaoi.minhaoipre.module.sms.code;

import android.content.Context;

/**
 * Contrato entre a Activity e o Presenter de validação do código recebido via SMS.
 * <br>
 * O botão "continuar" só será habilitado quando o código informado for válido.
 */
public interface MOPSmsCodeContract {

    interface View {
        void toggleContinueButtonEnabled(boolean isEnabled);

        void navigateToHomeActivity();

        void showLoadingDialog();

        void hideLoadingDialog();

        void showWrongCodeDialog();
    }

    interface Presenter {
        void bindView(View view);

        void unbindView();

        /**
         * Returns whether the code is acceptable, and also enables or disables the continue
         * button.
         */
        boolean validateForm(String number);

        void cancelCalls();

        /**
         * Builds the SMS authorization from msisdn and code, then requests home.
         */
        void requestHome(Context context, String msisdn, String code);
    }
}
