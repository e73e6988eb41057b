/*
 * Stand-in for the AppDynamics agent's OkHttp request hook (com.appdynamics:appdynamics-runtime,
 * not served here); the agent's build plugin inserts this call before a request is built. It
 * records nothing.
 */
package com.appdynamics.eumagent.runtime.networkrequests;

import okhttp3.Request;

public final class OkHttp3$Request$Builder$build {

    private OkHttp3$Request$Builder$build() {
    }

    public static void Enter(Request.Builder builder) {
    }
}
