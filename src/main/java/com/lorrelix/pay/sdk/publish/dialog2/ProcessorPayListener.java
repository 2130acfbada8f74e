/*
 * Passes an SDK processor's result for one order to its PayFlowController, directly when on the
 * main looper and otherwise posted to the controller's mainHandler through PostResultRunnable.
 */
package com.lorrelix.pay.sdk.publish.dialog2;

import android.os.Looper;

import com.lorrelix.pay.sdk.publish.api.model.OrderCreateRspMsg;
import com.lorrelix.pay.sdk.publish.inner.sdkprocessor.SdkPayListener;

class ProcessorPayListener implements SdkPayListener {

    final PayFlowController controller;
    final OrderCreateRspMsg msg;

    ProcessorPayListener(PayFlowController controller, OrderCreateRspMsg msg) {
        this.controller = controller;
        this.msg = msg;
    }

    @Override
    public void onResult(int result, int code, int subCode, String message) {
        // Comparing loopers tells whether the current thread is the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            controller.handlePayResult(result, code, subCode, message, msg);
        } else {
            controller.mainHandler.post(new PostResultRunnable(ProcessorPayListener.this, result, code, subCode, message));
        }
    }
}
