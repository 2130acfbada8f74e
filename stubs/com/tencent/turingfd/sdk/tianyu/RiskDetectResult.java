// Part of the stand-in for the Tencent Turing risk SDK (com.tencent.turingfd.sdk.tianyu), which no registry serves;
// the outcome of one detection, with its stage timings.
package com.tencent.turingfd.sdk.tianyu;

final class RiskDetectResult {
    final long errorCode;
    String deviceToken;
    long reqTimeMillis;
    long packTimeMillis;
    boolean downgrade;

    RiskDetectResult(int errorCode) {
        this.errorCode = errorCode;
    }
}
