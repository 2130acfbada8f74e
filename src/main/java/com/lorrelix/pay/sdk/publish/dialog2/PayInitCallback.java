/*
 * Keeps a pay request's arguments while SDK initialization runs and acts on its outcome. On
 * success it replays them into PaySdk.pay with the stored listener; on failure it reports code
 * 1000 to that listener.
 */
package com.lorrelix.pay.sdk.publish.dialog2;

import android.app.Activity;

import com.abc.def.ghi.InitListener;
import com.abc.def.ghi.PayResultListener;

class PayInitCallback implements InitListener {
    private Activity activity;
    private String appId;
    private String merchantKey;
    private int channel;
    private String productName;
    private boolean sandbox;
    private com.abc.def.ghi.PayResultListener resultListener;
    private String subject;
    private String notifyUrl;
    private String detail;
    private int env;
    private String tradeNo;
    private String extra;

    PayInitCallback(Activity activity, String appId, String merchantKey, int channel, String productName,
                    String subject, boolean sandbox, String detail, int env, String tradeNo, String notifyUrl, String extra) {
        this.activity = activity;
        this.appId = appId;
        this.merchantKey = merchantKey;
        this.channel = channel;
        this.productName = productName;
        this.notifyUrl = notifyUrl;
        this.sandbox = sandbox;
        this.subject = subject;
        this.detail = detail;
        this.env = env;
        this.tradeNo = tradeNo;
        this.extra = extra;
    }

    /**
     * Must be set before onInitResult runs; it is passed on to PaySdk.pay and receives the init
     * failure.
     */
    public void setPayResultListener(com.abc.def.ghi.PayResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onInitResult(boolean success, int errorCode, String message) {
        // Cleared before either branch, so the replayed PaySdk.pay call starts with paying false.
        PaySdk.paying = false;
        // Without a listener a failed init falls through, and since success is false nothing is
        // called or reported.
        if (!success) {
            if (resultListener != null) {
                resultListener.onPayResult(null, -1, 1000, "Please initialized sdk in the application and the activity before use.");
                return;
            }
        }

        if (success) {
            PaySdk.pay(
                    activity,
                    appId,
                    merchantKey,
                    channel,
                    productName,
                    subject,
                    resultListener,
                    sandbox,
                    detail,
                    env,
                    tradeNo,
                    notifyUrl,
                    extra);
        }
    }
}
