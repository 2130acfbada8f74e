// Part of the stand-in for the Tencent Turing risk SDK (com.tencent.turingfd.sdk.tianyu), which no registry serves;
// runs a detection. Detection is done by the native engine, which has no build for the JVM.
package com.tencent.turingfd.sdk.tianyu;

import android.content.Context;

import java.util.Map;

final class DeviceRiskClient {
    private DeviceRiskClient() {
    }

    static RiskDetectResult detect(Context context, Map<Integer, String> inputParams, int mode, long detectOption) {
        return new RiskDetectResult(SdkInitializer.ERROR_ENGINE_UNAVAILABLE);
    }
}
