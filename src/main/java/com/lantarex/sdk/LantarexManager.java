package com.lantarex.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lantarex.sdk.bean.DAUMeta;
import com.lantarex.sdk.bean.OrderConfig;
import com.lantarex.sdk.pay.PayListener;
import com.google.gson.annotations.SerializedName;
import com.lorrelix.pay.sdk.library.modle.UserBean;

public interface LantarexManager {

    /**
     * Receives the result of each login, switch or bind request, with a result code.
     */
    interface LoggedResultCallback {
        void onLogged(UserProfile user, String token, int code);
    }

    /**
     * Values for loginType in loginSubAppByHostToken.
     */
    int LOGIN_TYPE_QUICK = 0;
    int LOGIN_TYPE_ACCOUNT = 1;

    /**
     *  初始化软件支付相关
     * @param appId appid
     * @param publicKey 公钥
     */
    void init(Application application, String appId, String publicKey);

    /**
     * 初始化Activity
     * @param activity Activity
     */
    void initActivity(Activity activity);

    /**
     * 获取主app已登录的用户信息
     */
    UserProfile getHostUserAccount();

    /**
     * 判断主app是否已经登录
     */
    boolean isHostLogged();

    /**
     * 快速登录
     * @param activity 当前activity
     * @param callback 登录结果回调
     */
    void hostQuickLogin(Activity activity, LoggedResultCallback callback);

    /**
     * 账号登录
     * @param activity 当前activity
     * @param callback 登录结果回调
     */
    void hostAccountLogin(Activity activity, LoggedResultCallback callback);

    /**
     * 切换账号
     * @param activity 当前activity
     * @param callback 登录结果回调
     */
    void hostSwitchAccount(Activity activity, LoggedResultCallback callback);

    /**
     * 申请绑定手机
     * @param activity 当前activity
     * @param callback 登录结果回调
     */
    void requestBindMobile(Activity activity, LoggedResultCallback callback);

    /**
     * 通过主app的登录凭证登录子App
     * @param activity 当前activity
     * @param account 登录账号
     * @param token 登录密钥
     * @param subAppId 子app id
     * @param subUid 子用户的Uid
     * @param callback 登录结果回调
     */
    void loginSubAppByHostToken(Activity activity, String account, String token,
                                String subAppId, int loginType, String subUid,
                                LoggedResultCallback callback);

    /**
     * dau上报
     * @param activity Activity
     * @param meta dau meta
     */
    void reportDAU(Activity activity,  DAUMeta meta);


    /**
     * 发起支付
     * @param activity 当前activity
     * @param config 订单配置
     * @param listener 订单回调
     */
    void pay(Activity activity, OrderConfig config, PayListener listener);

    /**
     * Lifecycle hooks. Call them from the matching Activity callbacks.
     */
    void onPause(Activity activity);

    void onResume(Activity activity);

    void onDestroy(Activity activity);

    /**
     * Pass Activity results through here so flows launched by the manager can finish.
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    String getHostOpenId();

    class UserProfile {
        @SerializedName("openid")
        public String openid;

        @SerializedName("token")
        public String token;

        @SerializedName("bind_phone")
        public boolean bindPhone;

        @SerializedName("app_id")
        public String appId;

        @SerializedName("avatar")
        public String avatar;

        @SerializedName("account")
        public String account;

        @SerializedName("nick_name")
        public String nickName;

        /**
         * Copies every field from the login bean. isBind becomes bindPhone, and appid and nickname
         * are renamed to camel case.
         */
        public UserProfile(UserBean bean) {
            this.openid = bean.openid;
            this.token = bean.token;
            this.bindPhone = bean.isBind;
            this.appId = bean.appid;
            this.avatar = bean.avatar;
            this.account = bean.account;
            this.nickName = bean.nickname;
        }

        @Override
        public String toString() {
            // Lists only openid, token, bindPhone and appId. The token is included in the output
            // text.
            return "User{" +
                    "openid='" + openid + '\'' +
                    ", token='" + token + '\'' +
                    ", bindPhone=" + bindPhone +
                    ", appId='" + appId + '\'' +
                    '}';
        }
    }
}
