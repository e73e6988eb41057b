/*
 * Stand-in for the AppDynamics agent's crash callback (com.appdynamics:appdynamics-runtime).
 */
package com.appdynamics.eumagent.runtime;

import java.util.Collection;

public interface CrashCallback {
    void onCrashesReported(Collection<CrashReportSummary> summaries);
}
