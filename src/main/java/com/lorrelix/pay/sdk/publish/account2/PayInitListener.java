/*
 * Holds the parameters of a payment request until SDK initialization reports back. On failure it
 * reports to the app; on success it replays the request through PaySdkManager.startPayment with
 * the same values.
 */
package com.lorrelix.pay.sdk.publish.account2;

import android.app.Activity;

import com.abc.def.ghi.InitListener;
import com.abc.def.ghi.PayResultListener;

class PayInitListener implements InitListener {

    private Activity activity;
    private String userName;
    private String orderKey;
    private int appSecretId;
    private String productId;
    private String productName;
    private String amountName;
    private String extraInfo;
    private String extraData;
    private String notifyUrl;
    private int channel;
    private PayResultListener resultListener;
    private boolean debugMode;

    PayInitListener(Activity activity, String userName, String orderKey, int appSecretId,
                    String productId, String productName, boolean debugMode, String extraInfo, int channel,
                    String extraData, String amountName, String notifyUrl) {
        this.activity = activity;
        this.userName = userName;
        this.orderKey = orderKey;
        this.appSecretId = appSecretId;
        this.productId = productId;
        this.amountName = amountName;
        this.debugMode = debugMode;
        this.productName = productName;
        this.extraInfo = extraInfo;
        this.channel = channel;
        this.extraData = extraData;
        this.notifyUrl = notifyUrl;
    }

    /**
     * Must be set before onInitResult runs. Otherwise a failure goes unreported and startPayment
     * receives a null listener.
     */
    public void setResultListener(PayResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onInitResult(boolean success, int statusCode, String errorMsg) {
        // PaySdkManager.paying is cleared on both outcomes, whether or not a listener is set.
        PaySdkManager.paying = false;
        if (!success && resultListener != null) {
            // A failure is reported as result -1 with code 1000 and no order id.
            resultListener.onPayResult(null, -1, 1000, "Please initialized sdk in the application and the activity before use.");
            return;
        }
        if (success) {
            // Passes the stored values back in their original order; orderKey and appSecretId are
            // forwarded without being read here.
            PaySdkManager.startPayment(activity, userName,
                    orderKey, appSecretId, productId, productName, resultListener, debugMode, extraInfo, channel, extraData, amountName, notifyUrl);
        }
    }
}
