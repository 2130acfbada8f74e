/*
 * Reply holding a server timestamp, which Gson reads from the timestamp key into a primitive int.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BigTimeRsp implements Serializable {

    @SerializedName("timestamp")
    public int stamp;
}
