// Part of the stand-in for the Tencent Turing risk SDK (com.tencent.turingfd.sdk.tianyu), which no registry serves;
// the application context TuringSDK.init() was given. Read under the class lock.
package com.tencent.turingfd.sdk.tianyu;

import android.content.Context;

final class AppContextHolder {
    static Context context;

    private AppContextHolder() {
    }
}
