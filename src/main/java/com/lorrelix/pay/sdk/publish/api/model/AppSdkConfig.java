/*
 * One SDK's settings from the config reply: a numeric type plus a string key/value map, with a
 * readable toString for logs.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class AppSdkConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("sdk_type")
    public Integer sdkType;
    @SerializedName("configs")
    public Map<String, String> configs;

    @Override
    public String toString() {
        // configs must be non-null here because the loop calls keySet on it; each entry gets a
        // trailing comma, so type 2 with {a=1} prints AppSdkConfig{sdk_type:2,configs:[a:1,]}.
        StringBuffer sb = new StringBuffer("AppSdkConfig");
        sb.append("{");
        sb.append("sdk_type:");
        sb.append(sdkType);
        sb.append(",configs:[");
        for (String key : configs.keySet()) {
            sb.append(key);
            sb.append(":");
            sb.append(configs.get(key));
            sb.append(",");
        }
        sb.append("]}");
        return sb.toString();
    }
}
