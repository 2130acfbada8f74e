package com.lorrelix.pay.sdk.publish.account;

import android.content.Context;
import android.text.TextUtils;

import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.library.utils.ToastUtil;
import com.lorrelix.pay.sdk.publish.api.model.ServerResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of a pay server request. A reply with result 0 goes to success with its data; a reply
 * with another result, or an HTTP error, goes to error; a request that could not be made goes to
 * failure. By default error shows the server's message and both log.
 */
public abstract class ApiCallback<T> implements Callback<ServerResponse<T>> {
    protected final Context context;
    /**
     * Names the request in the log.
     */
    protected final String tag;

    public ApiCallback(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    @Override
    public void onResponse(Call<ServerResponse<T>> call, Response<ServerResponse<T>> response) {
        ServerResponse<T> body = response.body();
        if (!response.isSuccessful() || body == null) {
            error(call, response.code(), response.message(), false);
        } else if (body.result != 0) {
            error(call, body.result, body.message, true);
        } else {
            success(body.data);
        }
    }

    @Override
    public void onFailure(Call<ServerResponse<T>> call, Throwable t) {
        failure(call, t);
    }

    public abstract void success(T data);

    /**
     * code is the server's result when serverError is true, else the HTTP status.
     */
    protected void error(Call<ServerResponse<T>> call, int code, String message, boolean serverError) {
        Logger.error("%s fail: %d %s", tag, code, message);
        if (serverError && context != null && !TextUtils.isEmpty(message)) {
            ToastUtil.showShortToast(context, message);
        }
    }

    protected void failure(Call<ServerResponse<T>> call, Throwable t) {
        Logger.error("%s fail: %s", tag, t == null ? "" : t.getMessage());
    }
}
