/*
 * UserReq extended with an imei field, built by copying another UserReq one field at a time.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import com.google.gson.annotations.SerializedName;
import com.lorrelix.pay.sdk.library.modle.UserReq;

public class UserReqMsg extends UserReq {

    @SerializedName("imei")
    public String imei = "";

    /**
     * Shallow copy of each listed field; a null user throws NullPointerException. A field later
     * added to UserReq stays at its default here unless it is copied too, and imei stays empty
     * unless set afterwards.
     */
    public UserReqMsg(UserReq user) {

        this.account = user.account;
        this.appArea = user.appArea;
        this.appid = user.appid;
        this.channel = user.channel;
        this.area = user.area;
        this.code = user.code;
        this.lang = user.lang;
        this.mobile = user.mobile;
        this.level = user.level;
        this.name = user.name;
        this.openid = user.openid;
        this.uuid = user.uuid;
        this.token = user.token;
        this.password = user.password;
        this.toAppId = user.toAppId;
        this.roleid = user.roleid;
        this.msg = user.msg;

    }
}
