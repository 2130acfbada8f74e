/*
 * Callback receiving an order's number, pay type, result, amount and error message.
 */
package com.lorrelix.pay.sdk.publish.dialog2;

interface PayResultCallback {
    void onPayResult(String orderNumber, int payType, int result, int amount, String errMsg);
}
