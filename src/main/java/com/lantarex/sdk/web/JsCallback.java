/*
 * Lets native code push action callbacks and payment results back into the page.
 */
package com.lantarex.sdk.web;

public interface JsCallback {

    /**
     * 回调页面的 lantarex._actions
     */
    void callbackActions(String actionName, String args);

    /**
     * 回调支付结果
     */
    void onPayResult(String orderId, int payType, int payAmount, String payResult);
}
