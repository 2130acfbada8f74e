// Part of the stand-in for the Tencent Turing risk SDK (com.tencent.turingfd.sdk.tianyu), which no registry serves;
// the screen protection switch and the window it applies to.
package com.tencent.turingfd.sdk.tianyu;

import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

final class ScreenProtector {
    static final AtomicBoolean enabled = new AtomicBoolean();
    static volatile WeakReference<Window> windowRef;

    private ScreenProtector() {
    }

    static boolean protect(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        return true;
    }

    static boolean unprotect(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        return true;
    }
}
