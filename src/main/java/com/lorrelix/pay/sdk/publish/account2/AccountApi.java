package com.lorrelix.pay.sdk.publish.account2;

import android.app.Activity;
import android.content.Context;

import com.abc.def.ghi.LantarexListener;
import com.abc.def.ghi.LantarexUserListener;
import com.lorrelix.pay.sdk.library.modle.User;
import com.lorrelix.pay.sdk.library.modle.UserBean;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.account.AccountClient;
import com.lorrelix.pay.sdk.publish.account.ApiCallback;
import com.lorrelix.pay.sdk.publish.account.ReadyCallback;
import com.lorrelix.pay.sdk.publish.api.event.EventItem;
import com.lorrelix.pay.sdk.publish.api.event.EventKey;
import com.lorrelix.pay.sdk.publish.api.event.EventManager;
import com.lorrelix.pay.sdk.publish.api.event.EventType;
import com.lorrelix.pay.sdk.publish.api.model.ModelCallback;
import com.lorrelix.pay.sdk.publish.api.model.NoneRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.ServerResponse;
import com.lorrelix.pay.sdk.publish.api.model.UserAccountInfo;
import com.lorrelix.pay.sdk.publish.api.model.UserCommRsp;
import com.lorrelix.pay.sdk.publish.common.AccountManager;
import com.lorrelix.pay.sdk.publish.dialog.AccountListLoginDialog;
import com.lorrelix.pay.sdk.publish.dialog.AccountLoginDialog;
import com.lorrelix.pay.sdk.publish.dialog.AppPhoneRegisterDialog;
import com.lorrelix.pay.sdk.publish.dialog.BindingPhoneDialog;
import com.lorrelix.pay.sdk.publish.dialog.PersonalCenterDialog;
import com.lorrelix.pay.sdk.publish.dialog.PhoneLoginDialog;
import com.lorrelix.pay.sdk.publish.dialog.PhoneRegisterDialog;
import com.lorrelix.pay.sdk.publish.dialog.QickLoginDialog;
import com.lorrelix.pay.sdk.publish.dialog.SdkEnterDialog;
import com.lorrelix.pay.sdk.publish.dialog2.UserCache;
import com.lorrelix.pay.sdk.publish.util.CommonUtil;

import retrofit2.Call;

/**
 * The account side of the pay SDK for the host app: its login and account dialogs, and the account
 * requests that need no dialog. Every request waits for the server time first (it signs them).
 */
public final class AccountApi {
    private static final String EVENT_PROJECT = "pay_sdk";

    private AccountApi() {
    }

    // ---- dialogs

    /**
     * Logs in with the account kept on the device (or as a guest); appId names another app of the
     * host to log in for, empty for the app given to init.
     */
    public static void showQuickLogin(Activity activity, String appId, LantarexUserListener listener) {
        PaySdkManager.setAppIdOverride(appId);
        AccountDialogs.showDialog(activity, new QickLoginDialog(), listener, null);
    }

    public static void showSdkEnter(Activity activity, String appId, LantarexUserListener listener) {
        PaySdkManager.setAppIdOverride(appId);
        AccountDialogs.showDialog(activity, new SdkEnterDialog(), listener, null);
    }

    /**
     * The list of accounts that logged in on this device, to pick one.
     */
    public static void showDefaultLogin(Activity activity, LantarexUserListener listener) {
        AccountDialogs.showDialog(activity, new AccountListLoginDialog(), listener, null);
    }

    public static void showAccountLogin(Activity activity, LantarexUserListener listener) {
        AccountDialogs.showDialog(activity, new AccountLoginDialog(), listener, null);
    }

    public static void showPhoneLogin(Activity activity, LantarexUserListener listener) {
        AccountDialogs.showDialog(activity, new PhoneLoginDialog(), listener, null);
    }

    /**
     * With a phone, registration by phone and verification code; without, the page that offers
     * phone or account registration.
     */
    public static void showPhoneRegister(Activity activity, boolean hasPhone, LantarexUserListener listener) {
        if (hasPhone) {
            AccountDialogs.showDialog(activity, new AppPhoneRegisterDialog(), listener, null);
        } else {
            AccountDialogs.showDialog(activity, new PhoneRegisterDialog(), listener, null);
        }
    }

    public static void showBindingPhone(Activity activity, LantarexUserListener listener) {
        AccountDialogs.showDialog(activity, new BindingPhoneDialog(), listener, null);
    }

    /**
     * The personal center (account, apps, settings); source names where it was opened from.
     */
    public static void showLoginWindow(Activity activity, String source, LantarexUserListener listener) {
        Logger.debug("show window from %s", source);
        AccountDialogs.showDialog(activity, new PersonalCenterDialog(), listener, null);
    }

    public static void hideWindow(Activity activity) {
        AccountDialogs.hideAll(activity);
    }

    /**
     * The listener of a dialog's token (see UserCache).
     */
    public static LantarexUserListener takeListener(String token, boolean persisted) {
        return UserCache.getListener(token, persisted);
    }

    // ---- accounts

    /**
     * The account kept on the device for the app (uid is the app or user id), or null.
     */
    public static UserBean getUserBean(String uid) {
        User user = AccountManager.getInstance().getUser();
        if (user == null) {
            return null;
        }
        if (uid != null && !uid.isEmpty() && !uid.equals(user.getAppid())) {
            return null;
        }
        return new UserBean(user);
    }

    private static void whenReady(final ReadyAction action, final LantarexListener listener) {
        AccountClient client = AccountClient.getInstance();
        if (client == null) {
            listener.onResult(false, -1, "SDK not initialized");
            return;
        }
        client.getServerTime(new ReadyCallback() {
            @Override
            public void onSuccess(int ts) {
                action.run(ts);
            }

            @Override
            public void onFailure(int code, String message) {
                listener.onResult(false, code, message);
            }
        });
    }

    private interface ReadyAction {
        void run(int ts);
    }

    /**
     * Tells the listener how the request ended.
     */
    private static <T> ApiCallback<T> resultCallback(Context context, String tag, final LantarexListener listener) {
        return new ApiCallback<T>(context, tag) {
            @Override
            public void success(T data) {
                listener.onResult(true, 0, "");
            }

            @Override
            protected void error(Call<ServerResponse<T>> call, int code, String message, boolean serverError) {
                super.error(call, code, message, serverError);
                listener.onResult(false, code, message);
            }

            @Override
            protected void failure(Call<ServerResponse<T>> call, Throwable t) {
                super.failure(call, t);
                listener.onResult(false, -1, t == null ? "" : t.getMessage());
            }
        };
    }

    /**
     * A login answered by the server becomes the kept account and goes to the listener.
     */
    private static ApiCallback<UserCommRsp> loginCallback(Context context, String tag, final String account,
                                                          final LantarexUserListener listener) {
        return new ApiCallback<UserCommRsp>(context, tag) {
            @Override
            public void success(UserCommRsp data) {
                User user = toUser(data);
                user.account = account;
                AccountManager.getInstance().saveUser(user);
                listener.onUserResult(new UserBean(user), 0, "");
            }

            @Override
            protected void error(Call<ServerResponse<UserCommRsp>> call, int code, String message, boolean serverError) {
                super.error(call, code, message, serverError);
                listener.onUserResult(null, code, message);
            }

            @Override
            protected void failure(Call<ServerResponse<UserCommRsp>> call, Throwable t) {
                super.failure(call, t);
                listener.onUserResult(null, -1, t == null ? "" : t.getMessage());
            }
        };
    }

    static User toUser(UserCommRsp rsp) {
        User user = new User();
        user.setAppid(PaySdkManager.getEffectiveAppId());
        user.openid = rsp.openId;
        user.token = rsp.token;
        UserAccountInfo info = rsp.info;
        if (info != null) {
            user.avatar = info.icon;
            user.nickName = info.nickName;
            user.isBind = info.isBind;
            user.born = info.born;
            user.sex = info.sex;
        }
        return user;
    }

    /**
     * Sends a verification code to the phone (for a login, or a register when register is set).
     */
    public static void sendVerificationCode(final Context context, final String mobile, final int countryCode,
                                            final boolean register, final LantarexListener listener) {
        Logger.debug("send code to %s for %s", mobile, register ? "register" : "login");
        whenReady(new ReadyAction() {
            @Override
            public void run(int ts) {
                AccountClient.getInstance().sendVerificationCode(context, ts, mobile, countryCode,
                        new ModelCallback<Call<ServerResponse<NoneRspMsg>>>() {
                            @Override
                            public void onInstance(Call<ServerResponse<NoneRspMsg>> call) {
                                call.enqueue(AccountApi.<NoneRspMsg>resultCallback(context, "sendVerificationCode", listener));
                            }
                        });
            }
        }, listener);
    }

    /**
     * Sets the kept account's nickname (subject) and picture (cover); uid names the app the account
     * is kept for and platform where the change comes from.
     */
    public static void updateAccount(final Activity activity, final String subject, final String cover,
                                     final String uid, final String platform, final LantarexListener listener) {
        final User user = AccountManager.getInstance().getUser();
        if (user == null) {
            listener.onResult(false, -1, "not logged in");
            return;
        }
        Logger.debug("update account of %s from %s", uid, platform);
        whenReady(new ReadyAction() {
            @Override
            public void run(int ts) {
                AccountClient.getInstance().updateAccountInfo(activity, ts, user.openid, user.token, cover, subject,
                        new ModelCallback<Call<ServerResponse<NoneRspMsg>>>() {
                            @Override
                            public void onInstance(Call<ServerResponse<NoneRspMsg>> call) {
                                call.enqueue(AccountApi.<NoneRspMsg>resultCallback(activity, "updateAccountInfo", listener));
                            }
                        });
            }
        }, listener);
    }

    /**
     * Reads the account's profile from the server again and keeps it.
     */
    public static void refreshAccountInfo(final Context context, final UserBean userBean, final LantarexListener listener) {
        if (userBean == null) {
            listener.onResult(false, -1, "no user");
            return;
        }
        whenReady(new ReadyAction() {
            @Override
            public void run(int ts) {
                AccountClient.getInstance().getAccountInfo(context, ts, userBean.openid,
                        new ModelCallback<Call<ServerResponse<UserCommRsp>>>() {
                            @Override
                            public void onInstance(Call<ServerResponse<UserCommRsp>> call) {
                                call.enqueue(new ApiCallback<UserCommRsp>(context, "getAccountInfo") {
                                    @Override
                                    public void success(UserCommRsp data) {
                                        User user = AccountManager.getInstance().getUser();
                                        if (user != null && user.openid != null && user.openid.equals(userBean.openid)
                                                && data.info != null) {
                                            user.avatar = data.info.icon;
                                            user.nickName = data.info.nickName;
                                            user.isBind = data.info.isBind;
                                            user.born = data.info.born;
                                            user.sex = data.info.sex;
                                            AccountManager.getInstance().saveUser(user);
                                        }
                                        listener.onResult(true, 0, "");
                                    }

                                    @Override
                                    protected void error(Call<ServerResponse<UserCommRsp>> call, int code, String message, boolean serverError) {
                                        super.error(call, code, message, serverError);
                                        listener.onResult(false, code, message);
                                    }

                                    @Override
                                    protected void failure(Call<ServerResponse<UserCommRsp>> call, Throwable t) {
                                        super.failure(call, t);
                                        listener.onResult(false, -1, t == null ? "" : t.getMessage());
                                    }
                                });
                            }
                        });
            }
        }, listener);
    }

    private static LantarexListener errorOnly(final LantarexUserListener listener) {
        return new LantarexListener() {
            @Override
            public void onResult(boolean success, int code, String message) {
                listener.onUserResult(null, code, message);
            }
        };
    }

    /**
     * Binds the phone (with its verification code, and a password when registering) to the
     * account; inviteCode is the verification code the user typed.
     */
    public static void bindMobile(final Context context, final UserBean user, final String mobile, final int countryCode,
                                  final String msmCode, final String inviteCode, final boolean register,
                                  final LantarexUserListener listener) {
        if (user == null) {
            listener.onUserResult(null, -1, "no user");
            return;
        }
        whenReady(new ReadyAction() {
            @Override
            public void run(int ts) {
                String password = register ? msmCode : "";
                AccountClient.getInstance().bindMobile(context, ts, mobile, password, user.openid, countryCode, inviteCode,
                        new ModelCallback<Call<ServerResponse<NoneRspMsg>>>() {
                            @Override
                            public void onInstance(Call<ServerResponse<NoneRspMsg>> call) {
                                call.enqueue(new ApiCallback<NoneRspMsg>(context, "bindMobile") {
                                    @Override
                                    public void success(NoneRspMsg data) {
                                        User kept = AccountManager.getInstance().getUser();
                                        if (kept != null && kept.openid != null && kept.openid.equals(user.openid)) {
                                            kept.isBind = true;
                                            AccountManager.getInstance().saveUser(kept);
                                        }
                                        user.isBind = true;
                                        listener.onUserResult(user, 0, "");
                                    }

                                    @Override
                                    protected void error(Call<ServerResponse<NoneRspMsg>> call, int code, String message, boolean serverError) {
                                        super.error(call, code, message, serverError);
                                        listener.onUserResult(null, code, message);
                                    }

                                    @Override
                                    protected void failure(Call<ServerResponse<NoneRspMsg>> call, Throwable t) {
                                        super.failure(call, t);
                                        listener.onUserResult(null, -1, t == null ? "" : t.getMessage());
                                    }
                                });
                            }
                        });
            }
        }, errorOnly(listener));
    }

    /**
     * Logs in with the phone and its verification code; saveLogin keeps the account on the device.
     */
    public static void mobileLogin(final Context context, final String mobile, final String sms, final boolean saveLogin,
                                   final LantarexUserListener listener) {
        whenReady(new ReadyAction() {
            @Override
            public void run(int ts) {
                AccountClient.getInstance().mobileLogin(context, ts, mobile, sms,
                        new ModelCallback<Call<ServerResponse<UserCommRsp>>>() {
                            @Override
                            public void onInstance(Call<ServerResponse<UserCommRsp>> call) {
                                if (saveLogin) {
                                    call.enqueue(loginCallback(context, "mobileLogin", mobile, listener));
                                    return;
                                }
                                call.enqueue(new ApiCallback<UserCommRsp>(context, "mobileLogin") {
                                    @Override
                                    public void success(UserCommRsp data) {
                                        User user = toUser(data);
                                        user.account = mobile;
                                        listener.onUserResult(new UserBean(user), 0, "");
                                    }

                                    @Override
                                    protected void error(Call<ServerResponse<UserCommRsp>> call, int code, String message, boolean serverError) {
                                        super.error(call, code, message, serverError);
                                        listener.onUserResult(null, code, message);
                                    }

                                    @Override
                                    protected void failure(Call<ServerResponse<UserCommRsp>> call, Throwable t) {
                                        super.failure(call, t);
                                        listener.onUserResult(null, -1, t == null ? "" : t.getMessage());
                                    }
                                });
                            }
                        });
            }
        }, errorOnly(listener));
    }

    /**
     * Logs in for appid with an account (openid and token) the user already has elsewhere; the
     * server checks the token. expiration and platform name where the token comes from.
     */
    public static void loginWithThirdParty(final Activity activity, final String appid, final String openid, final String token,
                                           final int expiration, final String platform, final LantarexUserListener listener) {
        Logger.debug("login from %s, token expires %d", platform, expiration);
        whenReady(new ReadyAction() {
            @Override
            public void run(int ts) {
                String sign = CommonUtil.md5("appid=" + appid + "&ts=" + ts + "&key=" + PaySdkManager.apiSecret).toUpperCase();
                AccountClient.getInstance().tokenLogin(activity, ts, openid, token, appid, ts, sign,
                        new ModelCallback<Call<ServerResponse<UserCommRsp>>>() {
                            @Override
                            public void onInstance(Call<ServerResponse<UserCommRsp>> call) {
                                call.enqueue(loginCallback(activity, "tokenLogin", openid, listener));
                            }
                        });
            }
        }, errorOnly(listener));
    }

    // ---- events

    /**
     * Reports that the user of openid (or role) is active in the app.
     */
    public static void reportActiveEvent(Context context, String appId, String openid) {
        EventItem item = new EventItem(EventType.active);
        item.addItem(EventKey.appid, appId);
        item.addItem(EventKey.openid, openid);
        new EventManager().addEvent(PaySdkManager.getAppId(), PaySdkManager.apiSecret, EVENT_PROJECT, item, context);
    }

    /**
     * Reports a new game role: its server (area), id, name and level.
     */
    public static void reportAddRole(Context context, String area, String roleId, String roleName, String level,
                                     String countryCode, int totalRechargeAmount) {
        EventItem item = new EventItem(EventType.add_role);
        item.addItem(EventKey.area, area);
        item.addItem(EventKey.roleid, roleId);
        item.addItem(EventKey.name, roleName);
        item.addItem(EventKey.level, level);
        Logger.debug("role of %s, recharged %d", countryCode, totalRechargeAmount);
        new EventManager().addEvent(PaySdkManager.getAppId(), PaySdkManager.apiSecret, EVENT_PROJECT, item, context);
    }
}
