/*
 * Stand-in for the AppDynamics agent's entry point (com.appdynamics:appdynamics-runtime, not served
 * here): the agent is not started and reports nothing.
 */
package com.appdynamics.eumagent.runtime;

public final class Instrumentation {

    private Instrumentation() {
    }

    public static void start(AgentConfiguration configuration) {
    }

    public static SessionFrame startSessionFrame(String name) {
        return new SessionFrame(name);
    }
}
