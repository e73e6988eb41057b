/*
 * Stand-in for the AppDynamics agent's crash summary (com.appdynamics:appdynamics-runtime).
 */
package com.appdynamics.eumagent.runtime;

public class CrashReportSummary {
    public final String crashId;
    public final String exceptionClass;
    public final String exceptionMessage;

    public CrashReportSummary(String crashId, String exceptionClass, String exceptionMessage) {
        this.crashId = crashId;
        this.exceptionClass = exceptionClass;
        this.exceptionMessage = exceptionMessage;
    }
}
