// Part of the stand-in for the Tencent Turing risk SDK (com.tencent.turingfd.sdk.tianyu), which no registry serves;
// turns a detection into a device token. Packing is done by the native engine, which has no build
// for the JVM.
package com.tencent.turingfd.sdk.tianyu;

import java.util.concurrent.Callable;

final class PackTask implements Callable<RiskDetectResult> {
    PackTask(RiskDetectReq req, RiskDetectResult detection, boolean downgrade) {
    }

    @Override
    public RiskDetectResult call() {
        return new RiskDetectResult(SdkInitializer.ERROR_ENGINE_UNAVAILABLE);
    }
}
