/*
 * Receives one SDK's result for a created order and forwards it, along with that order, to
 * OrderPayment.onPayResult. On the main thread it calls directly; on any other thread it posts a
 * ResultPostTask to the payment's handler.
 */
package com.lorrelix.pay.sdk.publish.account2;

import android.os.Looper;

import com.lorrelix.pay.sdk.publish.api.model.OrderCreateRspMsg;
import com.lorrelix.pay.sdk.publish.inner.sdkprocessor.SdkPayListener;

class PayResultCallback implements SdkPayListener {

    final OrderPayment orderPayment;
    final OrderCreateRspMsg msg;

    PayResultCallback(OrderPayment orderPayment, OrderCreateRspMsg msg) {
        this.orderPayment = orderPayment;
        this.msg = msg;
    }

    @Override
    public void onResult(int result, int cpResult, int platformCode, String message) {
        // The kept order message tells onPayResult which order and which SDK the result belongs
        // to.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            orderPayment.onPayResult(result, cpResult, platformCode, message, msg);
        } else {
            orderPayment.handler.post(new ResultPostTask(this, result, cpResult, platformCode, message));
        }
    }
}
