// Stand-in for the Hyphenate / Easemob chat SDK's vendor push settings (com.hyphenate.push); the served 3.9.2
// does not fit. The in-memory chat stand-in sends no vendor push; the settings are only held.
package com.hyphenate.push;

import android.content.Context;

public class EMPushConfig {
    public final String oppoAppKey;
    public final String oppoAppSecret;
    public final boolean vivoPushEnabled;

    private EMPushConfig(Builder builder) {
        oppoAppKey = builder.oppoAppKey;
        oppoAppSecret = builder.oppoAppSecret;
        vivoPushEnabled = builder.vivoPushEnabled;
    }

    public static class Builder {
        private String oppoAppKey;
        private String oppoAppSecret;
        private boolean vivoPushEnabled;

        public Builder(Context context) {
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            oppoAppKey = appKey;
            oppoAppSecret = appSecret;
            return this;
        }

        public Builder enableVivoPush() {
            return enableVivoPush(true);
        }

        public Builder enableVivoPush(boolean enable) {
            vivoPushEnabled = enable;
            return this;
        }

        public EMPushConfig build() {
            return new EMPushConfig(this);
        }
    }
}
