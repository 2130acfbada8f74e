package com.lorrelix.pay.sdk.library.modle;

import java.io.Serializable;

/**
 * The logged-in account as the SDK hands it to the host app.
 */
public class UserBean implements Serializable {
    public String openid;
    public String token;
    public boolean isBind;
    public String appid;
    public String avatar;
    public String account;
    public String nickname;

    public UserBean() {
    }

    public UserBean(User user) {
        this.openid = user.openid;
        this.token = user.token;
        this.isBind = user.isBind;
        this.appid = user.getAppid();
        this.avatar = user.avatar;
        this.account = user.account;
        this.nickname = user.nickName;
    }
}
