/*
 * Gson-mapped user record; the token field is read from and written to the JSON key "sessionKey".
 */
package com.lantarex.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class UserProfile {
    @SerializedName("openid")
    public String openid;

    /**
     * The Java name and the JSON key differ, so renaming either one breaks the mapping.
     */
    @SerializedName("sessionKey")
    public String token;

    @SerializedName("app_id")
    public String appId;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("nick_name")
    public String nickName;

    @Override
    public String toString() {
        // Avatar and nickname are left out of the text.
        return "User{" +
                "openid='" + openid + '\'' +
                ", sessionKey='" + token + '\'' +
                ", appId='" + appId + '\'' +
                '}';
    }
}
