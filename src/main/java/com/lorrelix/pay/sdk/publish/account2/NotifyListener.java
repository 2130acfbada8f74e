/*
 * Forwards payment outcomes to the app's PayResultListener and records failures in a
 * TraceLogBuffer. A result of -1 is traced, and results -1, 0 and -2 flush the buffer before the
 * app listener is called.
 */
package com.lorrelix.pay.sdk.publish.account2;

import android.content.Context;
import android.text.TextUtils;

import com.abc.def.ghi.PayResultListener;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.inner.bean.TraceJson;

class NotifyListener implements PayChoiceCallback {


    private PayResultListener resultListener;
    private Context context;
    private TraceLogBuffer tracker;

    NotifyListener(PayResultListener payNotifier, Context context, TraceLogBuffer tracker) {
        this.resultListener = payNotifier;
        this.context = context;
        this.tracker = tracker;
    }

    @Override
    public void onCallback(String orderId, int result, int cpResult, int platformCode, String message) {
        Logger.debug("notifyPay: result %d message %s", result, message);
        // record the details of a failed payment
        if (result == -1 && tracker != null) {
            // An empty order id means the failure came before an order was created, so the trace
            // is tagged "before"; otherwise it is tagged "after".
            String orderType = TextUtils.isEmpty(orderId) ? "before" : "after";
            tracker.addTrace(new TraceJson(orderType, message, result, cpResult, platformCode, orderId));
        }
        if ((result == -2 || result == 0 || result == -1) && tracker != null) {
            tracker.flush(context, 0);
        }
        if (resultListener != null) {
            // platformCode goes only into the trace; the app listener never receives it.
            resultListener.onPayResult(orderId, result, cpResult, message);
        }
    }

}
