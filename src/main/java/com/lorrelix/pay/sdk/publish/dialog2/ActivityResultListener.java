/*
 * Declares how an Activity forwards its onActivityResult request code, result code and Intent into
 * the SDK.
 */
package com.lorrelix.pay.sdk.publish.dialog2;

import android.content.Intent;

public interface ActivityResultListener {
    /**
     * 提供给sdk的activity传递onActivityResult 方法
     * 若发起确认支付的Activity 提供了“onActivityResult”方法，请调用此方法
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
