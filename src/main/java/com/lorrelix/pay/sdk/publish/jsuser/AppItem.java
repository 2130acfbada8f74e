/*
 * Serializable app entry with a name, icon and link, each initialized to an empty string.
 */
package com.lorrelix.pay.sdk.publish.jsuser;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppItem implements Serializable {

    @SerializedName("name")
    public String name = "";
    @SerializedName("icon")
    public String icon = "";
    @SerializedName("link")
    public String link = "";

}
