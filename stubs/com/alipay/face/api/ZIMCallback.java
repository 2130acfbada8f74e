// Stand-in for the Aliyun ZIM face verification SDK's result callback (com.alipay.face.api), which no
// registry serves.
package com.alipay.face.api;

public interface ZIMCallback {
    /** Returns whether the result was handled. */
    boolean response(ZIMResponse response);
}
