package com.lorrelix.pay.sdk.publish.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The pay server's reply: result 0 is success, message tells why not, data is the payload.
 */
public class ServerResponse<T> {
    @SerializedName("result")
    public int result;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public T data;

    public boolean success() {
        return result == 0;
    }
}
