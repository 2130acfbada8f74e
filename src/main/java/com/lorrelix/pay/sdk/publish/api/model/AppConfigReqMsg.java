/*
 * Request body asking the server for an app's per-SDK configuration; Gson writes each field under
 * its @SerializedName key.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppConfigReqMsg implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("appid")
    public String appid;
    @SerializedName("sdks")
    public List<Integer> sdks;
    /**
     * Defaults to a fixed build-time string unless the caller assigns another.
     */
    @SerializedName("build_time")
    public String buildTime = "2021-09-28 17:15:11";

}
