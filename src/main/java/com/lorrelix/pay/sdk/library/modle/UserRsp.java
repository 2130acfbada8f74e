package com.lorrelix.pay.sdk.library.modle;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a third-party login: the account's open id, token and profile.
 */
public class UserRsp {
    @SerializedName("open_id")
    public String openid;
    @SerializedName("token")
    public String token;
    @SerializedName("account_info")
    public Account account;

    public static class Account {
        @SerializedName("icon")
        public String icon;
        @SerializedName("born")
        public String born;
        @SerializedName("sex")
        public int sex;
        @SerializedName("nickname")
        public String nickname;
    }
}
