/*
 * Reply with one nullable Integer timestamp, which Gson reads from the key ts.
 */
package com.lorrelix.pay.sdk.publish.api.model;

/**
 * ts --  大数时间戳
 */
public class GetUnixTimeRspMsg {
    public Integer ts;
}
