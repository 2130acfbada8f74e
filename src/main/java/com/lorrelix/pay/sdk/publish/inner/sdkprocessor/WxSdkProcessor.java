/*
 * Starts a payment through the IWXAPI SDK from the order parameters in responseData.sdkInfo and
 * turns the result Intent into SdkPayListener callbacks. pay stores the listener, builds a PayReq
 * from the map, registers this object with PaySdkManager as the activity-result handler and sends
 * the request. onActivityResult then reports success or passes failures to errorHandle, and
 * unregisters itself. The listener field links the two calls, so pay must run before a result
 * arrives.
 */
package com.lorrelix.pay.sdk.publish.inner.sdkprocessor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.library.utils.SharedPreferencesUtil;
import com.lorrelix.pay.sdk.publish.api.model.OrderCreateRspMsg;
import com.lorrelix.pay.sdk.publish.account2.ActivityResultHandler;
import com.lorrelix.pay.sdk.publish.account2.PaySdkManager;

import java.util.Map;

public class WxSdkProcessor extends AbstractSdkProcessor implements ActivityResultHandler {

    /**
     * Holds the listener of the latest pay call; a second pay call replaces it before the first
     * result is reported.
     */
    private SdkPayListener mPayListener;
    private IWXAPI mApi;

    private static final String APPID = "appid";
    private static final String WX_APP_ID = "WX_APP_ID";
    private static final String MCH_ID = "mch_id";
    private static final String NONCE_STR = "nonce_str";
    private static final String TIMESTAMP = "timestamp";
    private static final String SIGN = "sign";
    private static final String PACKAGE = "package";
    private static final String PREPAY_ID = "prepay_id";

    @Override
    public void errorHandle(int errCode, SdkPayListener listener, String msg) {
        //支付失败
        if (errCode == -2) {
            // Error code -2 gets its own result values with the message "user cancelled"; every
            // other code is reported as -1 and 1003.
            listener.onResult(-2, -2, errCode, "用户取消");
        } else {
            listener.onResult(-1, 1003, errCode, "支付失败");
        }
    }

    @Override
    public boolean init(Application application) {
        setInitialized(true);
        return super.init(application);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes or non-OK results are ignored and leave this handler registered.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {

            String msg = data.getStringExtra("result_msg");
            // A missing error_code extra defaults to 0 and is therefore reported as success.
            int errCode = data.getIntExtra("error_code", 0);
            if (errCode == 0) {
                Logger.debug("dx success");
                mPayListener.onResult(0, 0, errCode, "success");
            } else {
                //支付失败
                Logger.error("dx fail. code %d msg %s", errCode, msg);
                errorHandle(errCode, mPayListener, msg);
            }

            PaySdkManager.setActivityResultListener(null);

        }
    }

    @Override
    public void pay(Activity activity, String orderInfo, OrderCreateRspMsg responseData, SdkPayListener listener) {
        if (responseData == null || responseData.sdkInfo == null) {
            // Returns before the listener is stored or the API is created, so no handler is
            // registered for this call.
            listener.onResult(-1, 1004, -1, "Response params is empty.");
            return;
        }
        this.mPayListener = listener;
        Map<String, String> params = responseData.sdkInfo;
        String appId = params.get(APPID);
        mApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId);
        mApi.registerApp(appId);

        SharedPreferencesUtil.putData(WX_APP_ID, appId);

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = responseData.sdkInfo.get(MCH_ID);
        req.prepayId = responseData.sdkInfo.get(PREPAY_ID);
        req.packageValue = responseData.sdkInfo.get(PACKAGE);
        req.nonceStr = responseData.sdkInfo.get(NONCE_STR);
        req.timeStamp = responseData.sdkInfo.get(TIMESTAMP);
        req.sign = responseData.sdkInfo.get(SIGN);

        // Registered before sendReq so the handler is already in place when the result Intent
        // comes back.
        PaySdkManager.setActivityResultListener(this);
        mApi.sendReq(req);
    }

    @Override
    public int getSdkType() {
        return 27;
    }
}
