/*
 * Shared base for the SDK's account dialogs. It builds and saves User records from server replies,
 * completes logins through loginSuccess, fetches account details, sends verification codes, checks
 * passwords and shows toasts that mask phone numbers. Every server call first asks
 * AccountClient.getServerTime for an app id, then receives a retrofit Call and enqueues it with an
 * ApiCallback, so results arrive asynchronously. initView shows the Google, Huawei and Facebook
 * sign-in rows when their PaySdkManager flags are on, onViewCreated routes their clicks with
 * request codes, and onActivityResult passes the Google and Huawei results back through the
 * router.
 */
package com.lorrelix.pay.sdk.publish.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.abc.def.ghi.LantarexListener;
import com.abc.def.ghi.Rm;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lorrelix.pay.sdk.library.common.RouterName;
import com.lorrelix.pay.sdk.library.modle.User;
import com.lorrelix.pay.sdk.library.utils.DeviceInfoUtil;
import com.lorrelix.pay.sdk.library.widget.LantarexToast;
import com.lorrelix.pay.sdk.publish.api.model.ModelCallback;
import com.lorrelix.pay.sdk.publish.api.model.NoneRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.ServerResponse;
import com.lorrelix.pay.sdk.publish.api.model.UserAccountInfo;
import com.lorrelix.pay.sdk.publish.api.model.UserCommRsp;
import com.lorrelix.pay.sdk.publish.account.ApiCallback;
import com.lorrelix.pay.sdk.publish.account.ReadyCallback;
import com.lorrelix.pay.sdk.publish.account.AccountClient;
import com.lorrelix.pay.sdk.publish.common.AccountManager;
import com.lorrelix.pay.sdk.publish.account2.PaySdkManager;
import com.lorrelix.pay.sdk.publish.account2.AccountApi;
import com.lorrelix.pay.sdk.publish.util.CommonUtil;
import com.lorrelix.pay.sdk.publish.util.AppUtils2;
import com.lorrelix.pay.sdk.publish.util.PasswordValidator;

import java.util.regex.Pattern;

import retrofit2.Call;

public abstract class SecondBaseDialog extends BaseFragmentDialog {

    /**
     * Lets subclasses react once a verification code request has succeeded; it is not called on
     * failure.
     */
    protected interface VerificationCallback {
        void onSuccess();
    }

    private static final int RC_SIGN_IN = 9001;
    private static final int RC_HUAWEI = 9002;
    private static final int RC_FACEBOOK = 9003;
    private static final int RC_GOOGLE = 9004;

    /**
     * Passed to the sign-in routes as the host fragment, so subclasses can supply a different
     * dialog to receive the results.
     */
    protected SecondBaseDialog getChildDialog() {
        return this;
    }

    protected void saveUser(User user) {
        AccountManager.getInstance().saveUser(user);
    }

    /**
     * Accepts an optional prefix of 0, 86 or 17951, followed by an 11-digit number starting with
     * 1. For example, "13812345678" matches, but a 10-digit string or one starting with 2 does
     * not. Empty or null input returns false.
     */
    private boolean isMobile(String src) {
        if (TextUtils.isEmpty(src)) return false;
        String regex = "^(0|86|17951)?(1[0-9][0-9])[0-9]{8}$";
        return Pattern.matches(regex, src);
    }

    protected void showPhoneLong(Context context, String phone) {
        showPhone(context, phone, Toast.LENGTH_LONG);
    }

    protected void showPhoneShort(Context context, String phone) {
        showPhone(context, phone, Toast.LENGTH_SHORT);
    }

    /**
     * Shows the account name when it is set and otherwise the nickname. Because this goes through
     * showPhone, an account that is a mobile number is masked.
     */
    private void showUser(Context context, User user, int duration) {
        String msg;

        if (TextUtils.isEmpty(user.account)) {
            msg = user.nickName;
        } else {
            msg = user.account;
        }
        showPhone(context, msg, duration);
    }

    /**
     * A null user is ignored. Otherwise the active event is reported with the device UUID (or its
     * default) before the login is completed with the second loginSuccess argument set to false.
     */
    protected void autoLogin(User user) {
        if (user != null) {
            AccountApi.reportActiveEvent(mContext, AppUtils2.getUuidOrDefault(), user.openid);
            loginSuccess(user, false);
        }
    }

    /**
     * Signs the string "appid=<appId>&ts=<timeStamp>&key=<appKey>" with MD5 and upper-cases the
     * hex result. For example, appId "A", timeStamp 100 and appKey "K" sign
     * "appid=A&ts=100&key=K".
     */
    protected String tokenLoginSign(int timeStamp, String appId, String appKey) {
        return CommonUtil.md5("appid=" + appId + "&ts=" + timeStamp + "&key=" + appKey).toUpperCase();
    }

    public void showNameLong(User user) {
        showUser(getActivity(), user, Toast.LENGTH_LONG);
    }

    public void showNameShort(User user) {
        showUser(getActivity(), user, Toast.LENGTH_SHORT);
    }

    /**
     * Keeps the first three characters and everything from index 7 onward, replacing the four
     * characters between them. For example, "13812345678" becomes "138****5678". Input shorter
     * than 7 characters would throw, but showPhone only calls this for strings that isMobile
     * accepted.
     */
    private String maskPhoneNumber(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
    }

    /**
     * Only strings that pass isMobile are masked; any other text, such as a nickname, is shown
     * unchanged.
     */
    protected void showPhone(Context context, String mobile, int duration) {
        if (isMobile(mobile)) {
            mobile = maskPhoneNumber(mobile);
        }
        LantarexToast.show(context, mobile, duration);
    }


    /**
     * An empty password shows the input hint. A non-empty password that PasswordValidator rejects
     * shows the format alert. Both cases return false, so callers should stop on false without
     * showing their own message.
     */
    protected boolean checkPwd(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            showLongToast(Rm.string.input_new_pwd_hint);
            return false;
        }
        if (!PasswordValidator.isValid(pwd)) {
            showLongToast(Rm.string.incorrect_pwd_alter);
            return false;
        }
        return true;
    }

    /**
     * Fills the resend template with whole seconds. The cast to int happens before the division,
     * so 59500 ms becomes 59. Values of millis above the int range wrap before they are divided.
     */
    protected String waitSeconds(long millis) {
        String template = getResString(Rm.string.resend);
        return String.format(template, (int) millis / 1000);
    }

    /**
     * 获取用户信息
     */
    protected final void getAccountInfo(final User user) {
        // Passes a null listener, so the only effect is that the user fields are refreshed and
        // saved.
        getAccountInfo(user, null);
    }

    /**
     * 获取用户信息
     */
    protected final void getAccountInfo(final User user, final LantarexListener listener) {
        // With a null user nothing is requested and the listener is never called.
        if (user == null) return;
        AccountClient.getInstance().getServerTime(new ReadyCallback() {
            @Override
            public void onSuccess(int appId) {
                AccountClient.getInstance().getAccountInfo(mContext, appId, user.openid,
                        new ModelCallback<Call<ServerResponse<UserCommRsp>>>() {
                            @Override
                            public void onInstance(Call<ServerResponse<UserCommRsp>> call) {
                                call.enqueue(new ApiCallback<UserCommRsp>(mContext, "getCoountInfo") {
                                    @Override
                                    protected void error(Call<ServerResponse<UserCommRsp>> call, int errorCode, String message, boolean show) {
                                        // The superclass error handling runs first, and then the
                                        // listener is told of the failure with the server's code
                                        // and message.
                                        super.error(call, errorCode, message, show);
                                        if (listener != null) {
                                            listener.onResult(false, errorCode, message);
                                        }
                                    }

                                    @Override
                                    public void success(UserCommRsp data) {
                                        // Copies the bind flag, icon and nickname onto the
                                        // caller's User object itself and then saves it, so the
                                        // caller's reference sees the new values. The listener
                                        // then receives (true, 0, "").
                                        UserAccountInfo info = data.info;
                                        user.isBind = info.isBind;
                                        user.avatar = info.icon;
                                        user.nickName = info.nickName;
                                        saveUser(user);
                                        if (listener != null) {
                                            listener.onResult(true, 0, "");
                                        }
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * num and type are passed to the server unchanged. The callback runs only on a successful
     * reply, and failures are left to ApiCallback's default error handling.
     */
    protected void sendVerification(final String num, final int type, final VerificationCallback callback) {
        AccountClient.getInstance().getServerTime(new ReadyCallback() {
            @Override
            public void onSuccess(int appId) {
                AccountClient.getInstance().sendVerificationCode(mContext, appId, num, type,
                        new ModelCallback<Call<ServerResponse<NoneRspMsg>>>() {
                            @Override
                            public void onInstance(Call<ServerResponse<NoneRspMsg>> call) {
                                call.enqueue(new ApiCallback<NoneRspMsg>(mContext, "sendVerificationCode") {
                                    @Override
                                    public void success(NoneRspMsg data) {
                                        if (callback != null) {
                                            callback.onSuccess();
                                        }
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * Skips null views, so a layout that lacks a sign-in row simply leaves that row without a
     * listener.
     */
    protected void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        mGoogleSignTv = (LinearLayout) findViewById("tv_google_sign");
        mHuaWeiSign = (LinearLayout) findViewById("tv_huawei_sign");
        mFacebookSign = (LinearLayout) findViewById("tv_fb_sign");
        // A row becomes visible only when its feature flag is on and the view exists in the
        // layout. This method never hides a row.
        if (PaySdkManager.googleSignEnabled && mGoogleSignTv != null) {
            mGoogleSignTv.setVisibility(View.VISIBLE);
        }
        if (PaySdkManager.huaweiSignEnabled && mHuaWeiSign != null) {
            mHuaWeiSign.setVisibility(View.VISIBLE);
        }

        if (PaySdkManager.facebookSignEnabled && mFacebookSign != null) {
            mFacebookSign.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set in initView and read in onViewCreated. The click listeners attach only if initView has
     * already assigned these fields.
     */
    private LinearLayout mGoogleSignTv;
    private LinearLayout mHuaWeiSign;
    private LinearLayout mFacebookSign;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with the Google and Huawei request codes are forwarded to the router along
        // with this dialog. Results with any other code are handled only by the superclass.
        switch (requestCode) {
            case RC_GOOGLE:
                PaySdkManager.route(RouterName.GoogleSignResult, data, this);
                break;
            case RC_HUAWEI:
                PaySdkManager.route(RouterName.HuaWeiSignResult, data, this);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each click starts the provider's sign-in through the router with the request code that
        // onActivityResult later checks, and then reports the click to analytics.
        setClickListener(mGoogleSignTv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaySdkManager.route(RouterName.GoogleSignIn, getChildDialog(), RC_GOOGLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        setClickListener(mHuaWeiSign, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PaySdkManager.route(RouterName.HuaWeiSignIn, getChildDialog(), RC_HUAWEI);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        setClickListener(mFacebookSign, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaySdkManager.route(RouterName.FbSignIn, getChildDialog(), RC_FACEBOOK);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Builds a User from a verified server reply: the app id comes from the device UUID, and the
     * token, openid and profile fields come from the reply. The reply must include info, or
     * reading its fields fails. The display name is first set to the device pseudo ID.
     */
    protected User getUser(UserCommRsp user) {
        // 获取通过服务器验证的用户
        User u = new User();
        u.setAppid(AppUtils2.getUuidOrDefault());
        u.token = user.token;
        u.openid = user.openId;
        UserAccountInfo info = user.info;
        u.avatar = info.icon;
        u.nickName = info.nickName;
        u.isBind = info.isBind;
        // 在这里设置一次Displayname
        u.setDisplayName(DeviceInfoUtil.getUniquePsuedoID(mContext));
        return u;
    }

    /**
     * Unlike autoLogin, this reports the active event with PaySdkManager's effective app id and
     * completes the login with the second loginSuccess argument set to true. It also records the
     * account name that was used for the login.
     */
    protected void handleLoginSuccess(UserCommRsp userCommRsp, String tmpAccount, String tmpPassword) {
        User u = getUser(userCommRsp);
        u.account = tmpAccount;
        u.setDisplayName(tmpPassword);
        AccountApi.reportActiveEvent(getActivity(), PaySdkManager.getEffectiveAppId(), u.openid);
        loginSuccess(u, true);
    }
}
