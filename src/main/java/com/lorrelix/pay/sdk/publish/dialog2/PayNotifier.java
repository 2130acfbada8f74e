/*
 * Turns PayFlowController results into PayResultListener calls, logging each and recording failure
 * traces through PayUiController before forwarding.
 */
package com.lorrelix.pay.sdk.publish.dialog2;

import android.content.Context;
import android.text.TextUtils;

import com.abc.def.ghi.PayResultListener;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.inner.bean.TraceJson;

class PayNotifier implements PayResultCallback {

    private PayResultListener listener;
    private Context context;
    private PayUiController reporter;

    PayNotifier(PayResultListener listener, Context context, PayUiController reporter) {
        this.listener = listener;
        this.context = context;
        this.reporter = reporter;
    }

    @Override
    public void onPayResult(String orderId, int result, int code, int subCode, String message) {
        Logger.debug("notifyPay: result %d message %s", result, message);

        // A failure with an empty or null orderId happened before an order existed, so its trace
        // is typed "before".
        if (-1 == result && reporter != null) {
            String type;
            if (TextUtils.isEmpty(orderId)) {
                type = "before";
            } else {
                type = "after";
            }
            reporter.addTrace(new TraceJson(type, message, result, code, subCode, orderId));
        }
        // Results -2, 0 and -1 upload the collected traces; subCode is not forwarded to the
        // listener.
        if ((-2 == result || 0 == result || -1 == result) && reporter != null) {
            reporter.uploadTraces(context, 0);
        }

        if (listener != null) {
            listener.onPayResult(orderId, result, code, message);
        }
    }

}
