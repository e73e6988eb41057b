// Stand-in for the AppDynamics mobile agent runtime (com.appdynamics.eumagent.runtime), which no
// registry serves: the agent's instrumented calls do what the plain Android call does.
package com.appdynamics.eumagent.runtime;

import android.view.View;

public final class InstrumentationCallbacks {
    private InstrumentationCallbacks() {
    }

    public static void setOnClickListenerCalled(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnFocusChangeListenerCalled(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }
}
