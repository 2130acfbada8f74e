// Part of the stand-in for the Tencent Turing risk SDK (com.tencent.turingfd.sdk.tianyu), which no registry serves;
// the answer to a risk detection request.
package com.tencent.turingfd.sdk.tianyu;

public interface RiskDetectResp {
    /** 0 when a device token came back. */
    long getErrorCode();

    String getDeviceToken();

    long getStageReqTimeMillis();

    long getStagePackTimeMillis();

    boolean isDowngrade();
}
