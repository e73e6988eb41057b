// Stand-in for the AppDynamics agent's @InfoPoint marker (the agent is not served).
package com.appdynamics.eumagent.runtime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface InfoPoint {
}
