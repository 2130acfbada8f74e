/*
 * Contract that each processor meets. It carries an sdk type that SdkProcessorManager uses as its
 * key, is initialized per application and per activity with a config, receives activity lifecycle
 * calls, and starts payments that report back through SdkPayListener.
 */
package com.lorrelix.pay.sdk.publish.inner.sdkprocessor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.abc.def.ghi.ISelectPayWay;
import com.lorrelix.pay.sdk.publish.api.model.AppSdkConfig;
import com.lorrelix.pay.sdk.publish.api.model.OrderCreateRspMsg;

public interface ISdkProcessor {

    void setSdkType(int sdkType);

    int getSdkType();

    boolean init(Application application);

    boolean init(Activity activity, AppSdkConfig config, boolean first);

    boolean isInitialized();

    boolean isSupported();

    boolean onlyLocal();

    void onDestroy(Context context);

    void onPause(Context context);

    void onResume(Context context);

    void setPayWay(ISelectPayWay.PayWay payWay);

    ISelectPayWay.PayWay getPayWay();

    void pay(Activity activity, String payWay, OrderCreateRspMsg body, SdkPayListener listener);

    void errorHandle(int resultCode, SdkPayListener listener, String errorMsg);
}
