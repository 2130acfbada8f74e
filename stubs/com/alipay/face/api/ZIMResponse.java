// Stand-in for the Aliyun ZIM face verification SDK's result (com.alipay.face.api), which no registry serves.
package com.alipay.face.api;

public class ZIMResponse {
    /** The verification could not run because the service is missing on this device. */
    public static final int CODE_SERVICE_UNAVAILABLE = -1;

    public int code;
    public String reason;

    public ZIMResponse(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }
}
