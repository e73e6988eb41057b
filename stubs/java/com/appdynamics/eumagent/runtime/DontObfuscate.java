/*
 * Stand-in for the AppDynamics agent's @DontObfuscate marker (com.appdynamics:appdynamics-runtime).
 */
package com.appdynamics.eumagent.runtime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface DontObfuscate {
}
