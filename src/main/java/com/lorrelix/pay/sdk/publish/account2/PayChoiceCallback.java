/*
 * Declares one callback that reports an order's payment method, status, ping status and message.
 */
package com.lorrelix.pay.sdk.publish.account2;

interface PayChoiceCallback {
    void onCallback(String orderNo, int payWay, int status, int pingStatus, String message);
}
