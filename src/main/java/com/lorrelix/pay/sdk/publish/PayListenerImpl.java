/*
 * Implements PayListener as a forwarding layer with no fields of its own. Payment calls go to
 * PaySdkManager.startPayment, login, account and reporting calls go to AccountApi, saved users go
 * to AccountManager, and the signed server request goes through ApiClient. initApplication hands
 * the app id and secret to PaySdkManager.init, and initActivity passes the language and
 * InitListener on. Activity results and lifecycle events are relayed to PaySdkManager. Version
 * queries read SdkConfig constants.
 */
package com.lorrelix.pay.sdk.publish;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.abc.def.ghi.AstdListener;
import com.abc.def.ghi.LantarexListener;
import com.abc.def.ghi.LantarexUserListener;
import com.abc.def.ghi.ISelectPayWay;
import com.abc.def.ghi.InitListener;
import com.abc.def.ghi.PayResultListener;
import com.lorrelix.pay.sdk.library.PayListener;
import com.lorrelix.pay.sdk.library.common.RouterName;
import com.lorrelix.pay.sdk.library.modle.User;
import com.lorrelix.pay.sdk.library.modle.UserBean;
import com.lorrelix.pay.sdk.publish.account.ApiClient;
import com.lorrelix.pay.sdk.publish.account.ReadyCallback;
import com.lorrelix.pay.sdk.publish.common.AccountManager;
import com.lorrelix.pay.sdk.publish.account2.AccountApi;
import com.lorrelix.pay.sdk.publish.account2.PaySdkManager;

import java.util.Map;

public class PayListenerImpl implements PayListener {

    /**
     * 支付配置
     */
    @Override
    public void initApplication(Application application, String appId, String secret) {
        PaySdkManager.init(application, appId, secret);
    }

    /**
     * 开启支付SDK
     */
    @Override
    public void initActivity(Activity activity, final int language, InitListener listener) {
        PaySdkManager.setLanguage(activity, language, listener);
    }

    /**
     * 设置选择支付方式回调
     */
    @Override
    public void setSelectPayWayHandler(ISelectPayWay payway) {
        PaySdkManager.setSelectPayWay(payway);
    }

    /**
     * 支付
     */
    @Override
    public void pay(Activity activity, String orderId, int payMoney, String outMoneyUnit, String productId, String payType, PayResultListener listener) {
        // Plain payment: empty appId, code type 0, and empty sign and trailing strings. The false
        // flag is the only difference from the matching payCash overload, which passes true.
        PaySdkManager.startPayment(activity, "", orderId, payMoney, outMoneyUnit, productId, listener, false, payType, 0, "", "", "");
    }

    @Override
    public void paySub(Activity activity, String appId, String orderId, int payMoney, String outMoneyUnit, String productId, String payType, int codeType, String sign, PayResultListener listener) {
        // The Sub variant forwards the caller's appId, codeType and sign, but still leaves the
        // last two string arguments empty and the flag false.
        PaySdkManager.startPayment(activity, appId, orderId, payMoney, outMoneyUnit, productId, listener, false, payType, codeType, sign, "", "");
    }

    /**
     * 跳转登录页面
     */
    @Override
    public void quickLoginLantarexSdk(Activity activity, LantarexUserListener listener) {
        // An empty appId is what separates this from quickLoginLantarexSdkSub, which passes the
        // caller's appId to the same AccountApi call.
        AccountApi.showQuickLogin(activity, "", listener);
    }

    @Override
    public void quickLoginLantarexSdkSub(Activity activity, String appId, LantarexUserListener listener) {
        AccountApi.showQuickLogin(activity, appId, listener);
    }

    /**
     * 跳转登录页面
     */
    @Override
    public void enterLantarexSdk(Activity activity, LantarexUserListener listener) {
        // As with quick login, the non-Sub entry passes an empty appId where enterLantarexSdkSub
        // passes the caller's.
        AccountApi.showSdkEnter(activity, "", listener);
    }

    @Override
    public void enterLantarexSdkSub(Activity activity, String appId, LantarexUserListener listener) {
        AccountApi.showSdkEnter(activity, appId, listener);
    }

    @Override
    public void getSms(Context context, String mobile, int countryCode, boolean register, LantarexListener listener) {
        AccountApi.sendVerificationCode(context, mobile, countryCode, register, listener);
    }

    @Override
    public void updateAccountInfo(Activity activity, String subject, String cover, String uid, String platform, LantarexListener listener) {
        AccountApi.updateAccount(activity, subject, cover, uid, platform, listener);
    }

    @Override
    public void saveUser(User user) {
        // A null user is dropped here, so AccountManager.saveUser is never called with null.
        if (user == null) {
            return;
        }
        AccountManager.getInstance().saveUser(user);
    }

    @Override
    public UserBean getUserBean(String uid) {
        return AccountApi.getUserBean(uid);
    }

    @Override
    public void upateUserInfo(Activity activity, LantarexUserListener listener) {
        // Opens AccountApi.showDefaultLogin with only the activity and listener; no user data is
        // passed along.
        AccountApi.showDefaultLogin(activity, listener);
    }


    @Override
    public void hideWindow(Activity activity) {
        AccountApi.hideWindow(activity);
    }

    @Override
    public void getAccountInfo(Context context, UserBean userBean, LantarexListener listener) {
        AccountApi.refreshAccountInfo(context, userBean, listener);
    }

    @Override
    public void toBindingPhoneActivity(Activity activity, LantarexUserListener listener) {
        AccountApi.showBindingPhone(activity, listener);
    }

    @Override
    public void bindMobile(Context context, UserBean user, String mobile, int countryCode, String msmCode, String inviteCode, boolean register, LantarexUserListener listener) {
        AccountApi.bindMobile(context, user, mobile, countryCode, msmCode, inviteCode, register, listener);
    }

    @Override
    public void showWindow(Activity activity, String source, LantarexUserListener listener) {
        AccountApi.showLoginWindow(activity, source, listener);
    }

    @Override
    public void payCash(Activity activity, String orderId, int payMoney, String outMoneyUnit, String productId, String payType, PayResultListener listener) {
        // Same arguments as pay, except the flag is true.
        PaySdkManager.startPayment(activity, "", orderId, payMoney, outMoneyUnit, productId, listener, true, payType, 0, "", "", "");
    }

    @Override
    public int getUpdateVersionCode() {
        return SdkConfig.UPDATE_VERSION_CODE;
    }

    @Override
    public int getMainVersionCode() {
        return SdkConfig.VERSION_CODE;
    }

    @Override
    public String getSdkVersionName() {
        int versionCode = getMainVersionCode();
        // Only three-digit codes are accepted, and anything outside 100 to 999 throws. With
        // VERSION_CODE 601 the result is "_601".
        if (versionCode < 100 || versionCode > 999) {
            throw new RuntimeException("版本号太小或太大");
        }

        return "_" + versionCode;
    }

    @Override
    public void payCash(Activity activity, String orderId, int payMoney, String outMoneyUnit, String productId, String payType, String v, String sign, PayResultListener listener) {
        // This is the only overload that fills the last two startPayment arguments, here with v
        // and sign. The appId stays empty and the code type stays 0.
        PaySdkManager.startPayment(activity, "", orderId, payMoney, outMoneyUnit, productId, listener, true, payType, 0, "", v, sign);
    }

    @Override
    public void payCashSub(Activity activity, String appId, String orderId, int payMoney, String outMoneyUnit, String productId, String payType, int codeType, String sign, PayResultListener listener) {
        // paySub's arguments with the payCash flag set to true.
        PaySdkManager.startPayment(activity, appId, orderId, payMoney, outMoneyUnit, productId, listener, true, payType, codeType, sign, "", "");
    }

    /**
     * 切换账号
     */
    @Override
    public void toAccountSwitchActivity(Activity activity, LantarexUserListener listener) {
        AccountApi.showAccountLogin(activity, listener);
    }

    @Override
    public void mobileLogin(Context context, String mobile, String sms, boolean saveLogin, LantarexUserListener listener) {
        AccountApi.mobileLogin(context, mobile, sms, saveLogin, listener);
    }

    @Override
    public void toPhoneLoginActivity(Activity activity, LantarexUserListener listener) {
        AccountApi.showPhoneLogin(activity, listener);
    }

    @Override
    public void toPhoneRegisterActivity(Activity activity, boolean hasPhone, LantarexUserListener listener) {
        AccountApi.showPhoneRegister(activity, hasPhone,listener);
    }

    @Override
    public void loginByToken(Activity activity, String appid, String openid, String token, int expiration, String platform, LantarexUserListener listener) {
        AccountApi.loginWithThirdParty(activity, appid, openid, token, expiration, platform, listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are handed to PaySdkManager so flows it started can receive their
        // results.
        PaySdkManager.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume(Activity activity) {
        // All three lifecycle relays pass false as the second argument.
        PaySdkManager.notifyResume(activity, false);
    }

    @Override
    public void onPause(Activity activity) {
        PaySdkManager.notifyPause(activity, false);
    }

    @Override
    public void onDestroy(Activity activity) {
        PaySdkManager.notifyDestroy(activity, false);
    }

    @Override
    public Object router(RouterName name, Object... args) {
        // The varargs array is passed through unchanged; the meaning of args depends on the
        // RouterName handled by PaySdkManager.route.
        return PaySdkManager.route(name, args);
    }

    @Override
    public void getAstd(Map<String, Object> params, final AstdListener listener) {
        // The server-time request must complete before signing. Only in onSuccess is the returned
        // uid handed, with the caller's params map and listener, to signAndNotify.
        ApiClient.getInstance().getServerTime(new ReadyCallback() {
            @Override
            public void onSuccess(int uid) {
                ApiClient.getInstance().signAndNotify(uid, params, listener);
            }
        });
    }

    @Override
    public void addActive(Context context, String roleKey, String roleValue) {
        AccountApi.reportActiveEvent(context, roleKey, roleValue);
    }

    @Override
    public void addRole(Context context, String battleGameId, String roleId, String roleName, String rank, String country_code, int totalRechargeAmount) {
        // Role details, including the total recharge amount, are reported through AccountApi in
        // the order received.
        AccountApi.reportAddRole(context, battleGameId, roleId, roleName, rank, country_code, totalRechargeAmount);
    }
}
