// Stand-in for the AppDynamics agent's session frame (the agent is not served): a named span of a session.
package com.appdynamics.eumagent.runtime;

public class SessionFrame {

    private final String name;

    SessionFrame(String name) {
        this.name = name;
    }

    public void updateName(String newName) {
    }

    public void end() {
    }
}
