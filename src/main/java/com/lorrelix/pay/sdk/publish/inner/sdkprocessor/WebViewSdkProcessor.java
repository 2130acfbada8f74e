/*
 * Processor that pays through a web page. pay reads the payment URL from the order response, opens
 * WebPayActivity for a result under a random request code, and registers itself with PaySdkManager
 * to receive that result. onActivityResult maps the returned error code to success, cancel or
 * failure on the stored listener, then unregisters. The processor is marked initialized at
 * construction and is onlyLocal, so the manager lists it as usable without a config.
 */
package com.lorrelix.pay.sdk.publish.inner.sdkprocessor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorrelix.pay.sdk.library.WebPayActivity;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.account2.ActivityResultHandler;
import com.lorrelix.pay.sdk.publish.account2.PaySdkManager;
import com.lorrelix.pay.sdk.publish.api.model.AppSdkConfig;
import com.lorrelix.pay.sdk.publish.api.model.OrderCreateRspMsg;

import java.util.Random;

public class WebViewSdkProcessor extends AbstractSdkProcessor implements ActivityResultHandler {

    private int mRequestCode;
    private SdkPayListener mPayListener;

    /**
     * Package-private; the manager creates instances with type 3 and 19.
     */
    WebViewSdkProcessor(int type) {
        setSdkType(type);
        setInitialized(true);
    }

    @Override
    public void errorHandle(int resultCode, SdkPayListener listener, String errorMsg) {
        // Code -2 maps to a user cancel with result -2. Any other code becomes a failure with
        // result -1 and stage error 1003, and errorMsg is not passed on.
        if (resultCode != -2) {
            listener.onResult(-1, 1003, -1, "支付失败");
        } else {
            listener.onResult(-2, -1, -1, "用户取消");
        }
    }

    @Override
    public boolean init(Activity activity, AppSdkConfig config, boolean first) {
        super.init(activity, config, first);
        // On any init after the first, clears the activity-result listener left by an earlier
        // payment.
        if (!first) {
            PaySdkManager.setActivityResultListener(null);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with a different request code, or one that is not RESULT_OK, is only logged,
        // and the listener stays registered.
        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
            String msg = data.getStringExtra("result_msg");
            int code = data.getIntExtra("error_code", 0);
            // error_code defaults to 0 when it is absent, and 0 counts as success.
            if (code == 0) {
                Logger.debug("dx success");
                mPayListener.onResult(0, -1, -1, "success");
            } else {
                Logger.error("dx fail. code %d msg %s", code, msg);
                errorHandle(code, mPayListener, msg);
            }
            PaySdkManager.setActivityResultListener(null);
        } else {
            Logger.error("requestCode  " + requestCode + " " + mRequestCode + " " + resultCode + " -1");
        }
    }

    @Override
    public void onDestroy(Context context) {
        super.onDestroy(context);
        PaySdkManager.setActivityResultListener(null);
    }

    @Override
    public void pay(Activity activity, String payWay, OrderCreateRspMsg body, SdkPayListener payListener) {
        if (body == null || body.sdkInfo == null) {
            payListener.onResult(-1, 1004, -1, "Response params is empty.");
            return;
        }
        Context context = activity.getApplicationContext();
        String url = body.sdkInfo.get("extra_pay_url");
        if (TextUtils.isEmpty(url)) {
            payListener.onResult(-1, 1004, -1, "Failed to find valid payment URL.");
            return;
        }
        this.mPayListener = payListener;
        Random random = new Random();
        // The request code falls in 1000..1099.
        mRequestCode = 1000 + random.nextInt(100);
        Intent intent = new Intent(context, WebPayActivity.class);
        intent.putExtra("extra_pay_url", url);
        // Type 3 pages get the bridge key js_bind_object_key; other types, such as 19, get
        // AndroidFunction.
        intent.putExtra("extra_js_bind", getSdkType() == 3 ? "js_bind_object_key" : "AndroidFunction");
        activity.startActivityForResult(intent, mRequestCode);
        PaySdkManager.setActivityResultListener(this);
    }

    @Override
    public boolean onlyLocal() {
        return true;
    }
}
