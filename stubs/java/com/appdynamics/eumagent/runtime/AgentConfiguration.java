/*
 * Stand-in for the AppDynamics agent's configuration (com.appdynamics:appdynamics-runtime, not
 * served here): holds what the app sets; the stand-in agent does not start.
 */
package com.appdynamics.eumagent.runtime;

import android.content.Context;

public class AgentConfiguration {

    public final String appKey;
    public final String collectorURL;

    private AgentConfiguration(Builder builder) {
        this.appKey = builder.appKey;
        this.collectorURL = builder.collectorURL;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String appKey;
        private String collectorURL;

        public Builder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * This stub drops the context, logging level and crash callback it is given, while the
         * AppDynamics builder keeps them for the agent.
         */
        public Builder withContext(Context context) {
            return this;
        }

        public Builder withLoggingLevel(int level) {
            return this;
        }

        public Builder withCollectorURL(String url) {
            this.collectorURL = url;
            return this;
        }

        public Builder withCrashCallback(CrashCallback callback) {
            return this;
        }

        public AgentConfiguration build() {
            return new AgentConfiguration(this);
        }
    }
}
