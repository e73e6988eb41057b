/*
 * Stand-in for the AppDynamics agent's SessionFrame (com.appdynamics:appdynamics-runtime, not
 * served here): a named span of the user session; ending it records nothing.
 */
package com.appdynamics.eumagent.runtime;

public class SessionFrame {

    private final String name;

    public SessionFrame(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void end() {
    }
}
