/*
 * Handles the server's app-config reply: a successful body goes to PaySdk.applyAppConfig with the
 * fetcher's activity and listener, while a server error or a transport failure becomes a failed
 * init result on that same listener.
 */
package com.lorrelix.pay.sdk.publish.dialog2;

import android.content.Context;

import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.api.model.AppConfigRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.ServerResponse;
import com.lorrelix.pay.sdk.publish.account.ApiCallback;

import java.util.Locale;

import retrofit2.Call;

/**
 * @Description: 服务器端获取配置信息
 */
class AppConfigCallback extends ApiCallback<AppConfigRspMsg> {
    final AppConfigFetcher fetcher;

    AppConfigCallback(AppConfigFetcher fetcher, Context context, String tag) {
        super(context, tag);
        this.fetcher = fetcher;
    }

    @Override
    public void success(AppConfigRspMsg data) {
        PaySdk.applyAppConfig(fetcher.activity, data, fetcher.listener);
    }

    @Override
    protected void error(Call<ServerResponse<AppConfigRspMsg>> call, int result, String message, boolean needRetry) {
        String msg = String.format(Locale.CHINA, "get app config fail: result %d message %s", result, message);
        Logger.error(msg);
        // Code 1002 marks a reply the server rejected; the message embeds its result code and
        // text.
        fetcher.listener.onInitResult(false, 1002, msg);
    }

    @Override
    protected void failure(Call<ServerResponse<AppConfigRspMsg>> call, Throwable t) {
        String msg = "load config fail!";
        // Code 1003 marks a request with no usable response; the throwable is neither logged nor
        // forwarded.
        fetcher.listener.onInitResult(false, 1003, msg);
    }
}
