/*
 * Bridges ApiClient's ready callback to the app-config request: a failure goes straight to the
 * init listener, and success fetches the config for the returned id.
 */
package com.lorrelix.pay.sdk.publish.account2;

import android.app.Activity;
import android.content.Context;

import com.abc.def.ghi.InitListener;
import com.lorrelix.pay.sdk.publish.account.ApiClient;
import com.lorrelix.pay.sdk.publish.account.ReadyCallback;

final class AppConfigInitCallback extends ReadyCallback {
    final Activity activity;
    final Context context;
    final InitListener listener;

    AppConfigInitCallback(final Activity activity, final Context context, final InitListener listener) {
        super();
        this.activity = activity;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onFailure(final int error_code, final String message) {
        this.listener.onInitResult(false, error_code, message);
    }

    @Override
    public void onSuccess(final int config_id) {
        // ConfigLoadCallback reads the activity and listener back through this owner to apply the
        // config or report errors.
        ApiClient.getInstance().getAppConfig(this.activity, config_id).enqueue(new ConfigLoadCallback(this, this.context, "getAppConfig"));
    }
}
