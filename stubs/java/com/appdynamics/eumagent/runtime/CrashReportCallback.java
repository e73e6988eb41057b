// Stand-in for the AppDynamics mobile agent runtime (com.appdynamics.eumagent.runtime), which no
// registry serves: told of the crashes of earlier runs.
package com.appdynamics.eumagent.runtime;

import java.util.Collection;

public interface CrashReportCallback {
    void onCrashesReported(Collection<CrashReportSummary> summaries);
}
