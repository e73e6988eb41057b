/*
 * Receives a link intent, logs its contents, closes itself and passes the intent to EvdeNorManager
 * for email conversion tracking. Each lifecycle and touch override first reports to the
 * instrumentation callbacks and then calls the superclass.
 */
package com.evdenor.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class PIORsysLinkReceiverActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        InstrumentationCallbacks.onCreateCalled(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        PIOLogger.v("PIORLRA oC");
        Intent intent = getIntent();
        if (intent != null) {
            PIOCommonUtils.dumpIntent(intent);
            // finish only schedules the activity to close, so the tracking call below still runs
            // with the same intent.
            finish();
            // The application context is passed, not this activity, which is already finishing.
            EvdeNorManager.getInstance(this.getApplicationContext()).trackEmailConversion(intent);
        }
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
