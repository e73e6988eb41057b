package br.com.bellalio.minhaoi.notification.callback;

import android.content.Context;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.model.LoginAccount;
import br.com.bellalio.minhaoi.util.AccountManagerHelper;
import br.com.bellalio.oi.shared.util.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Wrapper de callback pro método que faz o registro do id de inscrição do usuário (apenas para o código de sucesso)
 *
 */
public class NGTRegisterCallback extends RestCallback<Void> {

    /**
     * Only a successful registration can set the flag. A null last account, or one without
     * auto-login, leaves the preference untouched.
     */
    public Context mContext;

    public NGTRegisterCallback(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSuccess(Call<Void> call, Response<Void> response) {
        LoginAccount lastLoginAccount = AccountManagerHelper.getLastLoginAccount(mContext);

        if(lastLoginAccount != null && lastLoginAccount.isAutoLoginType()) {
            // Marca como registrado quando a última conta usa login automático
            PreferencesUtils.savePreference(mContext, R.string.minhaOi_pref_registered, true);
        }
    }

    /**
     * Failures and error responses leave the registered flag as it was.
     */
    @Override
    public void onFailure(Call<Void> call, Throwable t) {

    }

    @Override
    public void onError(Call<Void> call, Response<Void> response) {

    }
}
