/*
 * Reply to the config request; Gson fills sdkConfigs from the sdk_configs array, one AppSdkConfig
 * per element.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppConfigRspMsg implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("sdk_configs")
    public List<AppSdkConfig> sdkConfigs;

}
