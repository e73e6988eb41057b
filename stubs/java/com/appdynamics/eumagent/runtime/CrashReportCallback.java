// Stand-in for the AppDynamics agent's crash callback (the agent is not served).
package com.appdynamics.eumagent.runtime;

import java.util.Collection;

public interface CrashReportCallback {
    void onCrashesReported(Collection<CrashReportSummary> summaries);
}
