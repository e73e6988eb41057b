/*
 * Entry activity for a link URI: it reads the scheme and host from the launching intent's data and
 * records them as a deep-link target in a Bundle. It then forwards that Bundle and the full URI to
 * LoginActivity. Each other lifecycle and touch override only reports to InstrumentationCallbacks
 * before delegating to the superclass.
 */
package br.com.bellalio.minhaoi.module.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.auth.login.LoginActivity;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class HandleUrlActivity extends Activity {
    public Context mContext;
    public String scheme;
    public String host;
    /**
     * Created once per activity instance and filled only in onCreate.
     */
    public Bundle extras = new Bundle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        InstrumentationCallbacks.onCreateCalled(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_url_resolver);

        mContext = this;

        Uri uri = getIntent().getData();
        scheme = uri.getScheme();
        host = uri.getHost();

        extras.putString("deepLinkTarget", scheme + "://" + host);
        extras.putBoolean("fromDeepLink", true);

        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtras(extras);
        intent.setData(uri);
        // No finish call follows, so this activity stays in the task below LoginActivity.
        startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        InstrumentationCallbacks.dispatchTouchEventCalled(this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        InstrumentationCallbacks.onConfigurationChangedCalled(this, configuration);
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onDestroy() {
        InstrumentationCallbacks.onDestroyCalled(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        InstrumentationCallbacks.onPauseCalled(this);
        super.onPause();
    }

    @Override
    public void onRestart() {
        InstrumentationCallbacks.onRestartCalled(this);
        super.onRestart();
    }

    @Override
    public void onResume() {
        InstrumentationCallbacks.onResumeCalled(this);
        super.onResume();
    }

    @Override
    public void onStart() {
        InstrumentationCallbacks.onStartCalled(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        InstrumentationCallbacks.onStopCalled(this);
        super.onStop();
    }
}
