// Stand-in for the AppDynamics mobile agent runtime (com.appdynamics.eumagent.runtime), which no
// registry serves: the agent's settings, built as the app builds them.
package com.appdynamics.eumagent.runtime;

import android.content.Context;

public final class AgentConfiguration {
    public final String appKey;
    public final Context context;
    public final int loggingLevel;
    public final String collectorURL;
    public final CrashReportCallback crashCallback;

    private AgentConfiguration(Builder b) {
        appKey = b.appKey;
        context = b.context;
        loggingLevel = b.loggingLevel;
        collectorURL = b.collectorURL;
        crashCallback = b.crashCallback;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String appKey;
        private Context context;
        private int loggingLevel;
        private String collectorURL;
        private CrashReportCallback crashCallback;

        public Builder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withLoggingLevel(int loggingLevel) {
            this.loggingLevel = loggingLevel;
            return this;
        }

        public Builder withCollectorURL(String collectorURL) {
            this.collectorURL = collectorURL;
            return this;
        }

        public Builder withCrashCallback(CrashReportCallback crashCallback) {
            this.crashCallback = crashCallback;
            return this;
        }

        public AgentConfiguration build() {
            return new AgentConfiguration(this);
        }
    }
}
