/*
 * Request that uploads trace logs with device context: app id, uuid, network, phone, operator and
 * OS strings, an Integer SDK version, a list of log lines and one extra log string.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SysTracelogReqMsg implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("appid")
    public String appid;
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("network")
    public String network;
    @SerializedName("phone")
    public String phone;
    @SerializedName("operator")
    public String operator;
    @SerializedName("os")
    public String os;
    @SerializedName("sdk_version")
    public Integer sdkVersion;
    @SerializedName("logs")
    public List<String> logs;
    @SerializedName("twologs")
    public String twoLogs;

}
