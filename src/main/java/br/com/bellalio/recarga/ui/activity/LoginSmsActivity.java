/*
 * Receives the number and the challenge URL as intent extras from start and hands them to
 * LoginSmsFragment when the container is built.
 */
package br.com.bellalio.recarga.ui.activity;

import android.content.Context;
import android.content.Intent;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.ui.activity.base.ContainerActivity;
import br.com.bellalio.recarga.ui.fragment.LoginSmsFragment;

/**
 * Second login step: hosts LoginSmsFragment for the SMS code sent to msisdn.
 */
public class LoginSmsActivity extends ContainerActivity {

    public static void start(Context context, String msisdn, String challengeUrl) {
        Intent intent = new Intent(context, LoginSmsActivity.class);
        intent.putExtra("ARGS_MSISDN", msisdn);
        // The challenge URL travels under ARGS_REQUEST_AUTH_URL; these keys must match the ones
        // read in onCreateContainer.
        intent.putExtra("ARGS_REQUEST_AUTH_URL", challengeUrl);
        context.startActivity(intent);
    }

    @Override
    public void onCreateContainer() {
        getDynamicBox().hideAll();
        // Missing extras reach the fragment as null; they are not checked here.
        putFragment(getContainerLinearLayout(), LoginSmsFragment.newInstance(
                getIntent().getStringExtra("ARGS_MSISDN"), getIntent().getStringExtra("ARGS_REQUEST_AUTH_URL")));
    }

    @Override
    public int getToolbarTitle() {
        return R.string.label_login;
    }
}
