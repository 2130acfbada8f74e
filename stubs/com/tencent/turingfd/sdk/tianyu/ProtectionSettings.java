// Part of the stand-in for the Tencent Turing risk SDK (com.tencent.turingfd.sdk.tianyu), which no registry serves;
// the protection switches the app sets.
package com.tencent.turingfd.sdk.tianyu;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

final class ProtectionSettings {
    /** -1 while viewing protection is on, 0 while off. */
    static final AtomicInteger screenViewingState = new AtomicInteger();
    static final AtomicBoolean screenViewingProtection = new AtomicBoolean();
    static final AtomicBoolean remoteControlProtection = new AtomicBoolean();
    static final AtomicBoolean remoteControlDetection = new AtomicBoolean();

    private ProtectionSettings() {
    }
}
