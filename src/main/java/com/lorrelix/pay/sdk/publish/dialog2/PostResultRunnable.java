/*
 * Replays a processor result into PayFlowController.handlePayResult on whatever thread runs it,
 * using the listener's controller and order.
 */
package com.lorrelix.pay.sdk.publish.dialog2;

class PostResultRunnable implements Runnable {

    final ProcessorPayListener listener;
    final int result;
    final int code;
    final int subCode;
    final String message;

    PostResultRunnable(ProcessorPayListener listener, int result, int code, int subCode, String message) {
        this.listener = listener;
        this.result = result;
        this.code = code;
        this.subCode = subCode;
        this.message = message;
    }

    @Override
    public void run() {
        // code becomes retCode and subCode becomes pageErrorCode.
        listener.controller.handlePayResult(result, code, subCode, message, listener.msg);
    }
}
