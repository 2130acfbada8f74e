package com.lorrelix.pay.sdk.publish.account;

/**
 * Told the pay server's time (seconds) once it is known, or that it could not be had.
 */
public interface TimeResultListener {
    void onTimeResult(boolean success, int ts);
}
