/*
 * Maps this SDK's LantarexManager calls onto the payment library's shared instance. Lifecycle
 * callbacks pass straight through, and payments are routed by order type. Login flows turn the
 * library's user result into a UserProfile for the caller's callback. The app id given to init is
 * kept and used for every later lookup of the stored user, so init has to run before isHostLogged,
 * getHostUserAccount or getHostOpenId can give meaningful answers. One instance is created lazily
 * by get and reused.
 */
package com.lantarex.sdk.pay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.abc.def.ghi.LantarexUserListener;
import com.abc.def.ghi.InitListener;
import com.abc.def.ghi.PayResultListener;
import com.lantarex.sdk.LantarexManager;
import com.lantarex.sdk.bean.DAUMeta;
import com.lantarex.sdk.bean.OrderConfig;
import com.lantarex.sdk.utils.AppUtils;
import com.lorrelix.pay.sdk.library.LantarexSdk;
import com.lorrelix.pay.sdk.library.modle.UserBean;

public final class LantarexManagerImpl implements LantarexManager {

    private static LantarexManagerImpl sPayManager;

    /**
     * The context argument is not used: the first call creates the instance, and later calls
     * return it.
     */
    public static LantarexManagerImpl get(Context context) {
        if (null == sPayManager) {
            sPayManager = new LantarexManagerImpl(context);
        }
        return sPayManager;
    }

    /**
     * Written with its full package name because this package has its own PayListener interface
     * for results.
     */
    private final com.lorrelix.pay.sdk.library.PayListener mPayInstance;
    private String mAppId;

    private LantarexManagerImpl(Context context) {
        mPayInstance = LantarexSdk.getInstance();
    }

    @Override
    public void init(Application application, String appId, String cid) {
        // Stored before the library init, so that user lookups keyed by app id use the same id.
        mAppId = appId;
        mPayInstance.initApplication(application, appId, cid);
    }

    @Override
    public void initActivity(final Activity activity) {
        mPayInstance.initActivity(activity, 3, new InitListener() {
            @Override
            public void onInitResult(boolean isOk, int code, String reason) {
                // Only failures are shown, as a short toast of "failed:" plus the library's
                // reason; success shows nothing.
                if (!isOk) {
                    String tip = "failed:" + reason;
                    AppUtils.showShortToast(activity, tip);
                }
            }
        });
    }

    @Override
    public void onPause(Activity activity) {
        mPayInstance.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        mPayInstance.onResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        mPayInstance.onDestroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The activity argument is dropped because the library call takes only the request code,
        // the result code and the data.
        mPayInstance.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void pay(Activity activity, OrderConfig orderConfig, final PayListener listener) {
        // Routes four ways. A null or empty sub-app id means a host payment with no timestamp or
        // signature, while a non-empty one uses the sub variants, which also pass getTs and
        // getSign. isJustCash then picks the cash call within each pair. Example: a null sub-app
        // id with isJustCash true goes to payCash, and a set sub-app id with isJustCash false goes
        // to paySub.
        if (TextUtils.isEmpty(orderConfig.getSubAppId())) {
            if (orderConfig.isJustCash()) {
                // Every branch forwards the library's result to listener unchanged, tradeNo and
                // errorMsg included.
                mPayInstance.payCash(activity, orderConfig.getOrder(), orderConfig.getMoney(), orderConfig.getGoodName(), orderConfig.getUserData(), AppUtils.uuid(activity), new PayResultListener() {
                    @Override
                    public void onPayResult(String tradeNo, int requestCode, int resultCode, String errorMsg) {
                        listener.onPayResult(tradeNo, requestCode, resultCode, errorMsg);
                    }
                });
            } else {
                mPayInstance.pay(activity, orderConfig.getOrder(), orderConfig.getMoney(), orderConfig.getGoodName(), orderConfig.getUserData(), AppUtils.uuid(activity), new PayResultListener() {
                    @Override
                    public void onPayResult(String tradeNo, int requestCode, int resultCode, String errorMsg) {
                        listener.onPayResult(tradeNo, requestCode, resultCode, errorMsg);
                    }
                });
            }

        } else {
            if (orderConfig.isJustCash()) {
                mPayInstance.payCashSub(activity, orderConfig.getSubAppId(), orderConfig.getOrder(),
                        orderConfig.getMoney(), orderConfig.getGoodName(), orderConfig.getUserData(),
                        AppUtils.uuid(activity), orderConfig.getTs(), orderConfig.getSign(), new PayResultListener() {
                            @Override
                            public void onPayResult(String tradeNo, int requestCode, int resultCode, String errorMsg) {
                                listener.onPayResult(tradeNo, requestCode, resultCode, errorMsg);
                            }
                        });
            } else {
                mPayInstance.paySub(activity, orderConfig.getSubAppId(), orderConfig.getOrder(), orderConfig.getMoney(), orderConfig.getGoodName(), orderConfig.getUserData(), AppUtils.uuid(activity), orderConfig.getTs(), orderConfig.getSign(), new PayResultListener() {
                    @Override
                    public void onPayResult(String tradeNo, int requestCode, int resultCode, String errorMsg) {
                        listener.onPayResult(tradeNo, requestCode, resultCode, errorMsg);
                    }
                });
            }
        }
    }

    @Override
    public void hostQuickLogin(Activity activity, final LoggedResultCallback callback) {
        // With a null activity nothing is started and the callback is never called.
        if (null != activity) {
            mPayInstance.quickLoginLantarexSdk(activity, new LantarexUserListener() {
                @Override
                public void onUserResult(UserBean userBean, int requestCode, String result) {
                    UserProfile profile = null;
                    // A profile is built only for code 0 with a user bean. Any other outcome
                    // reaches the callback with a null profile plus the library's result text and
                    // code.
                    if (requestCode == 0 && userBean != null) {
                        profile = new UserProfile(userBean);
                    }
                    // A null callback is skipped here, so the result is dropped.
                    if (null != callback) {
                        callback.onLogged(profile, result, requestCode);
                    }
                }
            });
        }
    }

    @Override
    public void hostAccountLogin(Activity activity, final LoggedResultCallback callback) {
        if (null != activity) {
            mPayInstance.enterLantarexSdk(activity, new LantarexUserListener() {
                @Override
                public void onUserResult(UserBean userBean, int requestCode, String result) {
                    UserProfile profile = null;
                    if (requestCode == 0 && userBean != null) {
                        profile = new UserProfile(userBean);
                    }
                    callback.onLogged(profile, result, requestCode);
                }
            });
        }
    }

    @Override
    public void loginSubAppByHostToken(Activity activity, String orderId, String accessToken,
            String operator, int requestCode, String userData, final LoggedResultCallback callback) {
        if (null != activity) {
            // operator, requestCode and userData go to the library untouched. The code later given
            // to the callback is the library's code, not requestCode.
            mPayInstance.loginByToken(activity, orderId, accessToken, operator, requestCode, userData,
                    new LantarexUserListener() {
                        @Override
                        public void onUserResult(UserBean userBean, int code, String result) {
                            UserProfile profile = null;
                            if (code == 0 && userBean != null) {
                                profile = new UserProfile(userBean);
                            }
                            callback.onLogged(profile, result, code);
                        }
                    });
        }
    }

    @Override
    public boolean isHostLogged() {
        // Reports logged in whenever the library holds a user bean for the app id given to init.
        return mPayInstance.getUserBean(mAppId) != null;
    }

    @Override
    public UserProfile getHostUserAccount() {
        UserBean userBean = mPayInstance.getUserBean(mAppId);
        if (null == userBean) {
            return null;
        }
        // Builds a new UserProfile on each call from the bean stored at that moment.
        return new UserProfile(userBean);
    }

    @Override
    public String getHostOpenId() {
        UserBean userBean = mPayInstance.getUserBean(mAppId);
        if (null != userBean) {
            return userBean.openid;
        }
        // Empty string when no user is stored for mAppId.
        return "";
    }

    @Override
    public void hostSwitchAccount(Activity activity, final LoggedResultCallback callback) {
        if (null != activity) {
            mPayInstance.toAccountSwitchActivity(activity, new LantarexUserListener() {
                @Override
                public void onUserResult(UserBean userBean, int requestCode, String result) {
                    UserProfile profile = null;
                    if (requestCode == 0 && userBean != null) {
                        profile = new UserProfile(userBean);
                    }
                    callback.onLogged(profile, result, requestCode);
                }
            });

        }
    }

    @Override
    public void requestBindMobile(Activity activity, final LoggedResultCallback callback) {
        // Uses the same result mapping as the login methods: a profile only for code 0 with a user
        // bean.
        mPayInstance.toBindingPhoneActivity(activity, new LantarexUserListener() {
            @Override
            public void onUserResult(UserBean userBean, int code, String result) {
                UserProfile profile = null;
                if (code == 0 && userBean != null) {
                    profile = new UserProfile(userBean);
                }
                callback.onLogged(profile, result, code);
            }
        });
    }

    @Override
    public void reportDAU(Activity activity, DAUMeta meta) {
    }
}
