package com.lorrelix.pay.sdk.publish.account;

import com.lorrelix.pay.sdk.library.utils.Logger;

/**
 * Runs once the client knows the server time, which every signed request carries: onSuccess gets
 * that time (seconds), onFailure the reason it could not be had.
 */
public abstract class ReadyCallback implements TimeResultListener {
    /**
     * Code given to onFailure when the server time could not be fetched.
     */
    public static final int ERROR_SERVER_TIME = 1001;

    @Override
    public final void onTimeResult(boolean success, int ts) {
        if (success) {
            onSuccess(ts);
        } else {
            onFailure(ERROR_SERVER_TIME, "get server time fail");
        }
    }

    public abstract void onSuccess(int ts);

    public void onFailure(int code, String message) {
        Logger.error("client not ready: %d %s", code, message);
    }
}
