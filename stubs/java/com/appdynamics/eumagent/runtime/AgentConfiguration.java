// Stand-in for the AppDynamics agent's configuration (the agent is not served): holds what the app sets.
package com.appdynamics.eumagent.runtime;

import android.content.Context;

public final class AgentConfiguration {

    public final String appKey;
    public final String collectorUrl;
    public final CrashReportCallback crashCallback;

    private AgentConfiguration(Builder builder) {
        appKey = builder.appKey;
        collectorUrl = builder.collectorUrl;
        crashCallback = builder.crashCallback;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String appKey;
        private String collectorUrl;
        private CrashReportCallback crashCallback;

        public Builder withAppKey(String key) {
            appKey = key;
            return this;
        }

        public Builder withContext(Context context) {
            return this;
        }

        public Builder withLoggingLevel(int level) {
            return this;
        }

        public Builder withCollectorURL(String url) {
            collectorUrl = url;
            return this;
        }

        public Builder withCrashCallback(CrashReportCallback callback) {
            crashCallback = callback;
            return this;
        }

        public AgentConfiguration build() {
            return new AgentConfiguration(this);
        }
    }
}
