package com.lorrelix.pay.sdk.library;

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
import com.lorrelix.pay.sdk.library.common.RouterName;
import com.lorrelix.pay.sdk.library.modle.User;
import com.lorrelix.pay.sdk.library.modle.UserBean;

import java.util.Map;

public interface PayListener {
    /* MAIN */
    void initApplication(Application application, String appKey, String channelId);

    void initActivity(Activity activity, int orientation, InitListener listener);

    void hideWindow(Activity activity);

    void showWindow(Activity activity, String channelId, LantarexUserListener listener);


    void saveUser(User bean);

    UserBean getUserBean(String uuId);

    void enterLantarexSdk(Activity activity, LantarexUserListener loginListener);

    void enterLantarexSdkSub(Activity activity, String gameId, LantarexUserListener loginListener);

    void quickLoginLantarexSdk(Activity activity, LantarexUserListener loginListener);

    void quickLoginLantarexSdkSub(Activity activity, String gameId, LantarexUserListener loginListener);

    void loginByToken(Activity activity, String gameId, String accessToken, String uid, int expires_in, String openid, LantarexUserListener listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    void pay(Activity activity, String userId, int payAmount, String payLink, String tradeType, String productName, PayResultListener listener);

    void paySub(Activity activity, String gameId, String userId, int payAmount, String payLink, String tradeType, String productName, int payType, String wxAppId, PayResultListener listener);

    void payCash(Activity activity, String userId, int payAmount, String payLink, String tradeType, String productName, PayResultListener listener);

    void payCashSub(Activity activity, String gameId, String userId, int payAmount, String payLink, String tradeType, String productName, int payType, String wxAppId, PayResultListener listener);

    void setSelectPayWayHandler(ISelectPayWay handler);

    Object router(RouterName sdkName, Object... obj);

    void addActive(Context context, String channel, String gameFrom);

    void addRole(Context context, String channel, String gameBabel, String gameZone, String accountId, String roleId, int payAmount);

    void getSms(Context context, String phone, int type, boolean appendCode, LantarexListener listener);

    void mobileLogin(Context context, String phone, String code, boolean isOnRegister, LantarexUserListener listener);

    void bindMobile(Context context, UserBean userbean, String phone, int type, String appendCode, String code, boolean isOnBinding, LantarexUserListener listener);

    void getAccountInfo(Context context, UserBean user, LantarexListener listener);

    void updateAccountInfo(Activity activity, String userName, String psw, String confirmPsw, String nickName, LantarexListener listener);

    void toPhoneLoginActivity(Activity activity, LantarexUserListener listener) ;


    void toPhoneRegisterActivity(Activity activity, boolean isOnRegister, LantarexUserListener listener);

    void toAccountSwitchActivity(Activity activity, LantarexUserListener listener);

    void toBindingPhoneActivity(Activity activity, LantarexUserListener listener);

    void upateUserInfo(Activity activity, LantarexUserListener listener);

    void getAstd(Map<String, Object> map, AstdListener listener) ;

    void payCash(Activity activity, String gameId, int payAmount, String accountId, String roleId, String subject, String payLink, String payId, PayResultListener listener);

    String getSdkVersionName();

    int getMainVersionCode();

    int getUpdateVersionCode();
}
