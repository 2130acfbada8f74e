/*
 * Contract for plug-in modules that PaySdk notifies on init and lifecycle events and asks through
 * router, where a non-null return answers the request.
 */
package com.lorrelix.pay.sdk.publish.dialog2;

import android.content.Context;

import com.lorrelix.pay.sdk.library.common.RouterName;

public interface PayModuleListener {
    void onInit(Context context);

    void onResume(Context context);

    void onPause(Context context);

    void onDestroy(Context context);

    Object router(RouterName name, Object... args);
}
