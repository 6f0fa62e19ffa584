// Stand-in for the Pangle SDK (not served here): the init settings, built and held, nothing else.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
    String appId;

    PAGConfig(Builder builder) {
        this.appId = builder.appId;
    }

    public static class Builder {
        String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * These four setters ignore their argument in this stub, while the Pangle SDK builder
         * keeps each setting for init.
         */
        public Builder appIcon(int appIcon) {
            return this;
        }

        public Builder setChildDirected(int childDirected) {
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(this);
        }
    }
}
