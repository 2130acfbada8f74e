/*
 * Contract for a response that exposes a numeric error code and a message.
 */
package com.tencent.turingfd.sdk.tianyu;

public interface SignResp {
    long getErrorCode();
    String getMsg();
}
