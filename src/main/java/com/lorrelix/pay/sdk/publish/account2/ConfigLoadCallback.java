/*
 * Handles the getAppConfig response for an AppConfigInitCallback: a config is handed to
 * PaySdkManager.applyAppConfig, which sets up each SDK and reports success, and every other
 * outcome reports failure to the owner's init listener.
 */
package com.lorrelix.pay.sdk.publish.account2;

import android.content.Context;

import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.account.ApiCallback;
import com.lorrelix.pay.sdk.publish.api.model.AppConfigRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.ServerResponse;

import java.util.Locale;

import retrofit2.Call;

class ConfigLoadCallback extends ApiCallback<AppConfigRspMsg> {
    final AppConfigInitCallback owner;

    ConfigLoadCallback(final AppConfigInitCallback callback, final Context context, final String tag) {
        super(context, tag);
        this.owner = callback;
    }

    @Override
    public void success(final AppConfigRspMsg response) {
        PaySdkManager.applyAppConfig(this.owner.activity, response, this.owner.listener);
    }

    @Override
    protected void error(final Call<ServerResponse<AppConfigRspMsg>> call, final int errorCode, final String errorString, final boolean bizError) {
        // Reported as 1002 with the server code and text formatted in, e.g. code 5 and "denied"
        // give "get app config fail: result 5 message denied".
        final String errorMessage = String.format(Locale.CHINA, "get app config fail: result %d message %s", errorCode, errorString);
        Logger.error(errorMessage);
        this.owner.listener.onInitResult(false, 1002, errorMessage);
    }

    @Override
    protected void failure(final Call<ServerResponse<AppConfigRspMsg>> call, final Throwable failure) {
        // A Throwable carries no server code, so a fixed 1003 and fixed message are reported and
        // the Throwable itself is not logged.
        this.owner.listener.onInitResult(false, 1003, "load config fail!");
    }
}
