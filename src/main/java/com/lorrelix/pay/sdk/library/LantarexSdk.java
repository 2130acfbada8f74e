/*
 * Holds one lazily created instance that receives every SDK call and forwards it to a PayListener
 * delegate obtained from a PatchLoader. initApplication must run first, because it creates the
 * delegate and stores the app id and secret. Some methods check for a missing delegate and do
 * nothing, and router returns null. The rest call it directly and throw NullPointerException
 * before setup. initActivity first requests storage permissions, then either re-runs
 * initApplication or calls checkUpdate, and only then forwards to the delegate that is current at
 * that point.
 */
package com.lorrelix.pay.sdk.library;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.abc.def.ghi.AstdListener;
import com.abc.def.ghi.LantarexListener;
import com.abc.def.ghi.LantarexPermission;
import com.abc.def.ghi.LantarexUserListener;
import com.abc.def.ghi.ISelectPayWay;
import com.abc.def.ghi.InitListener;
import com.abc.def.ghi.PayResultListener;
import com.abc.def.ghi.PermissionResult;
import com.lorrelix.pay.sdk.library.common.InnerConsts;
import com.lorrelix.pay.sdk.library.common.RouterName;
import com.lorrelix.pay.sdk.library.modle.User;
import com.lorrelix.pay.sdk.library.modle.UserBean;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.library.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LantarexSdk implements PayListener {

    public static String smsId = "";
    /**
     * Static application context, set in initApplication, so code without an Activity can reach a
     * Context; it stays null until then.
     */
    public static Context mContext;

    /**
     * PatchLoader passed to the constructor; it supplies the delegate and decides in initActivity
     * whether initApplication runs again or only checkUpdate.
     */
    private PatchLoader mInnerImpl;

    /**
     * Delegate for nearly every call; null until initApplication, and replaced each time
     * initApplication runs, including the re-run triggered from initActivity.
     */
    private PayListener mRealPayListener;
    /**
     * Kept with mApiSecret so initActivity can call initApplication again with the same
     * credentials.
     */
    private String mMainAppId;
    private String mApiSecret;

    /**
     * SingletonHolder is initialised on the first call, so the instance and its PatchLoader are
     * created lazily; JVM class initialisation makes this happen once, even across threads.
     */
    public static PayListener getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void addActive(Context context, String lantarexVer, String referer) {
        // No null check: calling this before initApplication throws NullPointerException, unlike
        // the guarded methods such as bindMobile.
        mRealPayListener.addActive(context, lantarexVer, referer);
    }

    @Override
    public void addRole(Context context, String nianming_id, String nianming_server_id, String role_id, String role_name, String role_level, int privilege) {
        mRealPayListener.addRole(context, nianming_id, nianming_server_id, role_id, role_name, role_level, privilege);
    }

    @Override
    public void bindMobile(Context context, UserBean userBean, String mobile, int flag, String dcode, String smsStr, boolean showused, LantarexUserListener lantarexUserListener) {
        // Before initApplication the call is dropped and lantarexUserListener is never invoked, so
        // callers get no result at all.
        if (mRealPayListener != null) {
            mRealPayListener.bindMobile(context, userBean, mobile, flag, dcode, smsStr, showused, lantarexUserListener);
        }
    }

    @Override
    public void enterLantarexSdk(Activity activity, LantarexUserListener lantarexUserListener) {
        mRealPayListener.enterLantarexSdk(activity, lantarexUserListener);
    }

    @Override
    public void enterLantarexSdkSub(Activity activity, String activityid, LantarexUserListener lantarexUserListener) {
        mRealPayListener.enterLantarexSdkSub(activity, activityid, lantarexUserListener);
    }

    @Override
    public void getAccountInfo(Context context, UserBean userBean, LantarexListener lantarexListener) {
        if (mRealPayListener != null) {
            mRealPayListener.getAccountInfo(context, userBean, lantarexListener);
        }
    }

    @Override
    public void getAstd(Map<String, Object> map, AstdListener listener) {
        // Returns quietly without a callback when there is no listener to report to or no delegate
        // yet.
        if (listener == null || mRealPayListener == null) {
            return;
        }
        mRealPayListener.getAstd(map, listener);
    }

    @Override
    public int getMainVersionCode() {
        return mRealPayListener.getMainVersionCode();
    }

    @Override
    public String getSdkVersionName() {
        return mRealPayListener.getSdkVersionName();
    }

    @Override
    public void getSms(Context context, String registerStr, int smstype, boolean showused, LantarexListener listener) {
        if (mRealPayListener != null) {
            mRealPayListener.getSms(context, registerStr, smstype, showused, listener);
        }
    }

    @Override
    public int getUpdateVersionCode() {
        return mRealPayListener.getUpdateVersionCode();
    }

    @Override
    public UserBean getUserBean(String scope) {
        return mRealPayListener.getUserBean(scope);
    }

    @Override
    public void hideWindow(Activity activity) {
        mRealPayListener.hideWindow(activity);
    }

    @Override
    public void initActivity(Activity activity, int language, InitListener listener) {
        // The request always includes WRITE_EXTERNAL_STORAGE. READ_EXTERNAL_STORAGE exists only
        // from API 16 (JELLY_BEAN), so it is added only there; on older devices the array holds
        // one entry.
        List<String> permissions = new ArrayList<>();
        InnerConsts.setLang(language);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // The callback runs when PermissionUtil has an outcome, which for a system prompt arrives
        // through onRequestPermissionsResult, so the host Activity must forward that call.
        PermissionUtil.requestPermission(permissions.toArray(new String[permissions.size()]), new PermissionResult() {

            @Override
            public void onPermissionResult(boolean result) {
                if (result) {
                    // When shouldLoadPatch is true and an activity exists, the current delegate's
                    // window is hidden and initApplication builds a new delegate from the
                    // activity's Application with the stored id and secret. Otherwise the current
                    // delegate is only passed to checkUpdate with false. The delegate must already
                    // exist here, so initApplication has to have run before initActivity.
                    if (mInnerImpl.shouldLoadPatch() && activity != null) {
                        mRealPayListener.hideWindow(activity);
                        initApplication(activity.getApplication(), mMainAppId, mApiSecret);
                    } else
                        mInnerImpl.checkUpdate(mRealPayListener, false);
                    // Forwards to whichever delegate is current after the branch above, which is
                    // the newly created one if initApplication just ran.
                    mRealPayListener.initActivity(activity, language, listener);
                } else {
                    // On denial, the same steps run but any exception is caught, logged, and
                    // reported as onInitResult(false, -1, "no permissions"). On the granted path
                    // there is no catch, so an exception there propagates out of the callback
                    // instead.
                    try {
                        if (mInnerImpl.shouldLoadPatch() && activity != null) {
                            mRealPayListener.hideWindow(activity);
                            initApplication(activity.getApplication(), mMainAppId, mApiSecret);
                        } else
                            mInnerImpl.checkUpdate(mRealPayListener, false);
                        mRealPayListener.initActivity(activity, language, listener);
                    } catch (Exception e) {
                        Logger.error(e);
                        if (listener != null) {
                            listener.onInitResult(false, -1, "no permissions");
                        }
                    }
                }
            }
        });
    }


    @Override
    public void initApplication(Application application, String appid, String clientsecret) {
        // Stores the application context, not the Application or an Activity, so the static field
        // outlives any single screen.
        mContext = application.getApplicationContext();
        // Each call asks PatchLoader for a delegate and overwrites the previous one; the old
        // delegate is not told anything here.
        mRealPayListener = mInnerImpl.initPayListener(application);
        // The credentials are saved before the delegate is initialised, so they are available to
        // initActivity even if the delegate's initApplication throws.
        mMainAppId = appid;
        mApiSecret = clientsecret;
        mRealPayListener.initApplication(application, appid, clientsecret);
    }

    @Override
    public void loginByToken(Activity activity, String userid, String token, String refresh, int validime, String platform, LantarexUserListener listener) {
        mRealPayListener.loginByToken(activity, userid, token, refresh, validime, platform, listener);
    }

    @Override
    public void mobileLogin(Context context, String mobile, String sms, boolean showused, LantarexUserListener listener) {
        if (mRealPayListener != null) {
            mRealPayListener.mobileLogin(context, mobile, sms, showused, listener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mRealPayListener.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(Activity activity) {
        mRealPayListener.onDestroy(activity);
    }

    @Override
    public void onPause(Activity activity) {
        mRealPayListener.onPause(activity);
    }

    /**
     * Not forwarded to the delegate: it hands system permission results to PermissionUtil, which
     * completes the request started in initActivity.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtil.onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume(Activity activity) {
        mRealPayListener.onResume(activity);
    }

    @Override
    public void pay(Activity activity, String appid, int value, String productname, String cpid, String orderid, PayResultListener listener) {
        mRealPayListener.pay(activity, appid, value, productname, cpid, orderid, listener);
    }

    @Override
    public void payCash(Activity activity, String productname, int value, String cpid, String serverid, String roleid, PayResultListener listener) {
        mRealPayListener.payCash(activity, productname, value, cpid, serverid, roleid, listener);
    }

    @Override
    public void payCashSub(Activity activity, String activityid, String productname, int value, String cpid, String serverid, String roleid, int amount, String levelid, PayResultListener listener) {
        mRealPayListener.payCashSub(activity, activityid, productname, value, cpid, serverid, roleid, amount, levelid, listener);
    }

    @Override
    public void paySub(Activity activity, String activityid, String productid, int valuecode, String cpext, String productname, String productdesc, int quantity, String subject, PayResultListener listener) {
        mRealPayListener.paySub(activity, activityid, productid, valuecode, cpext, productname, productdesc, quantity, subject, listener);
    }

    @Override
    public void quickLoginLantarexSdk(Activity activity, LantarexUserListener listener) {
        mRealPayListener.quickLoginLantarexSdk(activity, listener);
    }

    @Override
    public void quickLoginLantarexSdkSub(Activity activity, String activityid, LantarexUserListener listener) {
        mRealPayListener.quickLoginLantarexSdkSub(activity, activityid, listener);
    }

    /**
     * Registers the handler with PermissionUtil, independent of the delegate, so it works before
     * initApplication.
     */
    public void registerPermission(LantarexPermission permission) {
        PermissionUtil.registerPermission(permission);
    }

    @Override
    public Object router(RouterName name, Object... args) {
        // Returns null before setup, which callers cannot tell apart from a null returned by the
        // delegate.
        if (mRealPayListener == null) {
            return null;
        }
        return mRealPayListener.router(name, args);
    }

    @Override
    public void saveUser(User user) {
        // A null user is ignored here rather than passed on to the delegate.
        if (user != null && mRealPayListener != null) {
            mRealPayListener.saveUser(user);
        }
    }

    /**
     * Dropped before initApplication, so a handler set too early is lost and must be set again
     * afterwards.
     */
    @Override
    public void setSelectPayWayHandler(ISelectPayWay payway) {
        if (mRealPayListener != null) {
            mRealPayListener.setSelectPayWayHandler(payway);
        }
    }

    @Override
    public void showWindow(Activity activity, String activityid, LantarexUserListener listener) {
        mRealPayListener.showWindow(activity, activityid, listener);
    }

    @Override
    public void toAccountSwitchActivity(Activity activity, LantarexUserListener listener) {
        mRealPayListener.toAccountSwitchActivity(activity, listener);
    }

    @Override
    public void toBindingPhoneActivity(Activity activity, LantarexUserListener listener) {
        mRealPayListener.toBindingPhoneActivity(activity, listener);
    }

    @Override
    public void toPhoneLoginActivity(Activity activity, LantarexUserListener lantarexUserListener) {
        mRealPayListener.toPhoneLoginActivity(activity, lantarexUserListener);
    }

    @Override
    public void toPhoneRegisterActivity(Activity activity, boolean b, LantarexUserListener lantarexUserListener) {
        mRealPayListener.toPhoneRegisterActivity(activity, b, lantarexUserListener);
    }

    /**
     * Counterpart of registerPermission; it also goes only to PermissionUtil.
     */
    public void unRegisterPermission(LantarexPermission permission) {
        PermissionUtil.unRegisterPermission(permission);
    }

    @Override
    public void upateUserInfo(Activity activity, LantarexUserListener listener) {
        mRealPayListener.upateUserInfo(activity, listener);
    }

    @Override
    public void updateAccountInfo(Activity activity, String register, String mobile, String sms, String dcode, LantarexListener listener) {
        mRealPayListener.updateAccountInfo(activity, register, mobile, sms, dcode, listener);
    }

    private static class SingletonHolder {
        /**
         * The only place an instance is made; the private constructor keeps other code from
         * creating a second one.
         */
        private final static LantarexSdk INSTANCE = new LantarexSdk(new PatchLoader());
    }

    private LantarexSdk(PatchLoader innerImpl) {
        mInnerImpl = innerImpl;
    }

    /**
     * Overload of payCash that also carries levelid and orderid, forwarded unchecked like the
     * shorter form.
     */
    @Override
    public void payCash(Activity activity, String productname, int value, String cpid, String serverid, String roleid, String levelid, String orderid, PayResultListener listener) {
        mRealPayListener.payCash(activity, productname, value, cpid, serverid, roleid, levelid, orderid, listener);
    }
}
