/*
 * Account profile nested in user replies; sex and isBind are primitives, so they read as 0 and
 * false when the server omits them.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserAccountInfo implements Serializable {

    @SerializedName("sex")
    public int sex;
    @SerializedName("nickname")
    public String nickName;
    @SerializedName("icon")
    public String icon;
    @SerializedName("is_bind")
    public boolean isBind;
    @SerializedName("born")
    public String born;
}
