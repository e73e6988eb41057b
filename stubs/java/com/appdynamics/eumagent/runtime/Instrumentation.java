// Stand-in for the AppDynamics mobile agent (com.appdynamics:appdynamics-runtime, not served): the
// monitoring service can't be had here, so the agent records nothing and sends nothing.
package com.appdynamics.eumagent.runtime;

public final class Instrumentation {

    private static AgentConfiguration configuration;

    private Instrumentation() {
    }

    public static void start(AgentConfiguration agentConfiguration) {
        configuration = agentConfiguration;
    }

    public static boolean isStarted() {
        return configuration != null;
    }

    public static SessionFrame startSessionFrame(String name) {
        return new SessionFrame(name);
    }
}
