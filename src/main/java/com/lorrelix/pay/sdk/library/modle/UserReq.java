package com.lorrelix.pay.sdk.library.modle;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.lorrelix.pay.sdk.library.common.InnerConsts;
import com.lorrelix.pay.sdk.library.utils.DeviceInfoUtil;
import com.lorrelix.pay.sdk.publish.account2.PaySdkManager;

import java.io.Serializable;

/**
 * The user part of a signed pay server request: who asks (account, open id, token), for which app
 * and from which device.
 */
public class UserReq implements Serializable {
    @SerializedName("account")
    public String account;
    @SerializedName("app_area")
    public String appArea;
    @SerializedName("appid")
    public String appid;
    @SerializedName("channel")
    public String channel;
    @SerializedName("area")
    public String area;
    @SerializedName("code")
    public String code;
    @SerializedName("lang")
    public String lang;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("level")
    public String level;
    @SerializedName("name")
    public String name;
    @SerializedName("openid")
    public String openid;
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("token")
    public String token;
    @SerializedName("password")
    public String password;
    @SerializedName("to_appid")
    public String toAppId;
    @SerializedName("roleid")
    public String roleid;
    @SerializedName("msg")
    public String msg;

    public UserReq() {
    }

    /**
     * The request of a stored account, for the current app, language and device.
     */
    public UserReq(User user, Context context) {
        this.account = user.account;
        this.openid = user.openid;
        this.token = user.token;
        this.name = user.getDisplayName();
        this.appid = PaySdkManager.getEffectiveAppId();
        this.lang = InnerConsts.getLang();
        this.uuid = DeviceInfoUtil.getUniquePsuedoID(context);
    }

    public UserReq(UserReq other) {
        this.account = other.account;
        this.appArea = other.appArea;
        this.appid = other.appid;
        this.channel = other.channel;
        this.area = other.area;
        this.code = other.code;
        this.lang = other.lang;
        this.mobile = other.mobile;
        this.level = other.level;
        this.name = other.name;
        this.openid = other.openid;
        this.uuid = other.uuid;
        this.token = other.token;
        this.password = other.password;
        this.toAppId = other.toAppId;
        this.roleid = other.roleid;
        this.msg = other.msg;
    }
}
