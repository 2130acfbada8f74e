/*
 * Carries one SDK result across threads. It holds the codes and message, and when the handler runs
 * it, calls onPayResult with the callback's stored order.
 */
package com.lorrelix.pay.sdk.publish.account2;

class ResultPostTask implements Runnable {
    final PayResultCallback callback;
    final int result;
    final int cpResult;
    final int platformCode;
    final String message;

    ResultPostTask(PayResultCallback callback, int result, int cpResult, int platformCode, String message) {
        this.callback = callback;
        this.result = result;
        this.cpResult = cpResult;
        this.platformCode = platformCode;
        this.message = message;
    }

    @Override
    public void run() {
        callback.orderPayment.onPayResult(result, cpResult, platformCode, message, callback.msg);
    }
}
