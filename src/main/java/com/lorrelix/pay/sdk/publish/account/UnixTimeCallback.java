/*
 * Receives the result of BaseApi.getUnixTime as a success flag and Unix seconds.
 */
package com.lorrelix.pay.sdk.publish.account;

public interface UnixTimeCallback {
    void unixTime(boolean success, int stamp);
}
