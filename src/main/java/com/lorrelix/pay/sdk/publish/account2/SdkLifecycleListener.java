/*
 * Optional add-on contract: PaySdkManager forwards host lifecycle and language events, and takes
 * the first non-null router answer.
 */
package com.lorrelix.pay.sdk.publish.account2;

import android.content.Context;

import com.lorrelix.pay.sdk.library.common.RouterName;

public interface SdkLifecycleListener {
    Object router(RouterName name, Object... args);

    void onResume(Context context);

    void onPause(Context context);

    void onDestroy(Context context);

    void onLanguageChanged(Context context);
}
