/*
 * Links ApiClient readiness to the config request: a readiness failure goes straight to the init
 * listener, and a success issues getAppConfig for the reported version, whose reply
 * AppConfigCallback handles using this object's activity, context and listener.
 */
package com.lorrelix.pay.sdk.publish.dialog2;

import android.app.Activity;
import android.content.Context;

import com.abc.def.ghi.InitListener;
import com.lorrelix.pay.sdk.publish.account.ApiClient;
import com.lorrelix.pay.sdk.publish.account.ReadyCallback;

final class AppConfigFetcher extends ReadyCallback {
    final Activity activity;
    final Context context;
    final InitListener listener;

    AppConfigFetcher(Activity activity, Context context, InitListener listener) {
        this.activity = activity;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onFailure(int error, String msg) {
        listener.onInitResult(false, error, msg);
    }

    @Override
    public void onSuccess(int version) {
        ApiClient.getInstance().getAppConfig(activity, version).enqueue(new AppConfigCallback(this, context, "getAppConfig"));
    }
}
