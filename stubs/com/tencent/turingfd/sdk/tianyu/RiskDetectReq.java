// Part of the stand-in for the Tencent Turing risk SDK (com.tencent.turingfd.sdk.tianyu), which no registry serves;
// a risk detection request.
package com.tencent.turingfd.sdk.tianyu;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RiskDetectReq {
    /** Whether a cached token may answer; false forces a new detection. */
    final boolean cache;
    /** 0 means the default wait. */
    final int reqTimeoutMillis;
    final Map<Integer, String> inputParam;
    /** Test switch for a denied detection; the app never sets it. */
    final boolean simulateDeny = false;
    /** Detection options; the app uses the defaults. */
    final long detectOption = 0L;

    private RiskDetectReq(Builder builder) {
        cache = builder.cache;
        reqTimeoutMillis = builder.reqTimeoutMillis;
        inputParam = Collections.unmodifiableMap(new HashMap<>(builder.inputParam));
    }

    public static final class Builder {
        private boolean cache = true;
        private int reqTimeoutMillis;
        private Map<Integer, String> inputParam = new HashMap<>();

        public Builder cache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public Builder reqTimeoutMillis(int millis) {
            reqTimeoutMillis = millis;
            return this;
        }

        public Builder inputParam(Map<Integer, String> params) {
            inputParam = params == null ? new HashMap<Integer, String>() : params;
            return this;
        }

        public RiskDetectReq build() {
            return new RiskDetectReq(this);
        }
    }
}
