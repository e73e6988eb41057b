// Stand-in for the AppDynamics mobile agent runtime (com.appdynamics.eumagent.runtime), which no
// registry serves: starts the agent. With no collector here, it only keeps the configuration; no crashes are
// reported.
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
}
