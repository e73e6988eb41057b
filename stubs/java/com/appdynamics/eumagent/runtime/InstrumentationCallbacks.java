/*
 * Stand-in for the AppDynamics mobile agent's InstrumentationCallbacks
 * (com.appdynamics:appdynamics-runtime), which no registry reachable here serves. The agent's
 * build plugin rewrites listener and lifecycle calls into these; here each one does the plain
 * Android call (setting the listener) and records nothing.
 */
package com.appdynamics.eumagent.runtime;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

public final class InstrumentationCallbacks {

    private InstrumentationCallbacks() {
    }

    public static void setOnClickListenerCalled(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnFocusChangeListenerCalled(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }

    public static void setOnItemClickListenerCalled(AdapterView<?> view, AdapterView.OnItemClickListener listener) {
        view.setOnItemClickListener(listener);
    }

    public static void onCreateCalled(Object activity, Bundle savedInstanceState) {
    }

    public static void onStartCalled(Object activity) {
    }

    public static void onResumeCalled(Object activity) {
    }

    public static void onRestartCalled(Object activity) {
    }

    public static void onPauseCalled(Object activity) {
    }

    public static void onStopCalled(Object activity) {
    }

    public static void onDestroyCalled(Object activity) {
    }

    public static void onConfigurationChangedCalled(Object activity, Object configuration) {
    }

    public static void dispatchTouchEventCalled(Object activity, MotionEvent event) {
    }

    public static void onPageFinishedCalled(WebViewClient client, WebView view, String url) {
    }

    public static void loadUrlCalled(WebView view) {
    }
}
