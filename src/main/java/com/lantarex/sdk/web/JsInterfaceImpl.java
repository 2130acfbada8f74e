/*
 * Acts as the JavaScript bridge for a WebView page: each @JavascriptInterface method can be called
 * from page script. Methods that touch views, dialogs, payment or login post their work to the UI
 * thread through the guarded runOnUiThread helper, while simple device and app queries answer
 * directly on the calling thread. Page and screen control is forwarded to InvokeAction, H5 zip
 * projects are looked up and cached through ZipContentLoader, and account and payment flows go
 * through LantarexManager and the pay manager. Asynchronous results return to the page as a JSON
 * string passed with the page-supplied callbackId to JsCallbackImpl.callbackActions, and failures
 * are shaped by getErrorMsg. postMsg is a single message entry point that lets the MessageBridge
 * claim a message before a few built-in names are tried.
 */
package com.lantarex.sdk.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import androidx.core.view.ViewCompat;

import com.lantarex.sdk.LantarexManager;
import com.lantarex.sdk.LantarexSdk;
import com.lantarex.sdk.R;
import com.lantarex.sdk.bean.DAUMeta;
import com.lantarex.sdk.bean.H5GameConfig;
import com.lantarex.sdk.bean.H5PreLoadInfo;
import com.lantarex.sdk.bean.LoginMeta;
import com.lantarex.sdk.bean.OrderConfig;
import com.lantarex.sdk.bean.PayMeta;
import com.lantarex.sdk.bean.WebConfig;
import com.lantarex.sdk.bean.WebMeta;
import com.lantarex.sdk.h5.H5ManagerImpl;
import com.lantarex.sdk.h5.ImageLoader;
import com.lantarex.sdk.pay.LantarexManagerImpl;
import com.lantarex.sdk.pay.PayListener;
import com.lantarex.sdk.shortcut.ShortcutManager;
import com.lantarex.sdk.ui.GameBrowseActivity;
import com.lantarex.sdk.utils.AppUtils;
import com.lantarex.sdk.utils.LogManager;
import com.lantarex.sdk.web.content.ZipContentLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrelix.pay.sdk.library.utils.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One instance is bound to one Activity, and every toast, launch, window change and account call
 * uses that Activity.
 */
public class JsInterfaceImpl implements JsInterface {

    private static final String TAG = JsInterfaceImpl.class.getSimpleName();
    /**
     * Equal to 1001 in decimal; openAppWebView is the only place it is used, as the request code
     * for startupH5Page.
     */
    private static final int REQUEST_CODE = 0x3E9;
    /**
     * Taken from LantarexManagerImpl.get in the constructor; it serves DAU reports, host account
     * queries, host logins and the sub-app login.
     */
    private final LantarexManager mAccountManager;
    private final Gson mGson = new Gson();
    private final Activity mActivity;
    /**
     * Counts the host logins finished during the current subAppLogin call; subAppLogin resets it
     * to 0 and loginSubApp reads it to allow exactly one host-login retry.
     */
    private int mLoginTimes;
    private final JsCallbackImpl mJsCallback;
    private final InvokeAction mInvokeAction;
    private final MessageBridge mMessageBridge;

    /**
     * The meta argument is not kept. callback and invokeAction are later used without null checks,
     * while messageBridge may be null because postMsg checks it.
     */
    public JsInterfaceImpl(Activity activity, String meta, JsCallbackImpl callback,
                           InvokeAction invokeAction, MessageBridge messageBridge) {
        mActivity = activity;
        mJsCallback = callback;
        mInvokeAction = invokeAction;
        mAccountManager = LantarexManagerImpl.get(activity);
        mMessageBridge = messageBridge;
    }

    /**
     * Bridge methods run on the WebView's background thread, so view work is posted here. When the
     * Activity is null or finishing, the runnable is dropped without notice, so late toasts,
     * launches and callbacks never happen.
     */
    private void runOnUiThread(Runnable run) {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.runOnUiThread(run);
        }
    }

    /**
     * Expects JSON such as {"url": "..."}. A missing key makes getString throw and an empty value
     * is turned into an exception, so both cases end in a toast instead of a navigation.
     */
    @JavascriptInterface
    public void reloadPage(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            final String url = jsonObject.getString("url");
            if (TextUtils.isEmpty(url)) {
                throw new RuntimeException("url is empty!");
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInvokeAction.loadUrl(url);
                }
            });

        } catch (final Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showLongToast(mActivity, "reloadPage() Error:" + e.getMessage());
                }
            });
        }
    }

    /**
     * Copies WebMeta fields into a WebConfig and then an H5GameConfig. orientation 2 passes true
     * to setPortraitScreen and any other value passes false. Bad JSON, or a null parse result
     * dereferenced as meta, ends in a toast.
     */
    @JavascriptInterface
    public void startNewWebView(String params) {
        try {
            final WebMeta meta = mGson.fromJson(params, WebMeta.class);
            WebConfig config = new WebConfig.Builder(mActivity, meta.url)
                    .setLoadingIcon(meta.loadingIcon)
                    .setLoadingTitle(meta.loadingDesc)
                    .setHasJsClose(meta.jsClose)
                    .setEnablePullRefresh(meta.enableRefresh)
                    .build();
            final H5GameConfig gameConfig = new H5GameConfig.Builder(config)
                    .setGoBack(meta.goback)
                    .setTitle(meta.title)
                    .setPortraitScreen(meta.orientation == 2)
                    .build();
            // Both configs are already built by this point, so an empty url returns here without
            // launching anything and without a toast.
            if (TextUtils.isEmpty(meta.url)) {
                return;
            }
            // meta.requestCode from the page becomes the request code of the launched
            // GameBrowseActivity.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GameBrowseActivity.launcherGame(mActivity, meta.requestCode, gameConfig);
                }
            });

        } catch (final Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showLongToast(mActivity, "startNewWebView error:" + e.getMessage());
                }
            });
        }

    }

    /**
     * Alias kept for page scripts that use this name; it behaves exactly like startNewWebView.
     */
    @JavascriptInterface
    public void startGamePage(String params) {
        startNewWebView(params);
    }

    @Override
    @JavascriptInterface
    public void reportDAU(final String params) {
        // The JSON is parsed inside the posted runnable, so parsing and the report both happen on
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DAUMeta meta = mGson.fromJson(params, DAUMeta.class);
                mAccountManager.reportDAU(mActivity, meta);
            }
        });
    }


    @Override
    @JavascriptInterface
    public void reportLantarexEvent(String eventId, String props, String extra) {
        // 空实现
    }

    @JavascriptInterface
    public void reportEvent(String eventId, String props, String extra) {
        // 空实现
    }

    @JavascriptInterface
    public void reportEventMap(String eventId, String params) {
        Map<String, String> args = mGson.fromJson(params, new TypeToken<HashMap<String, String>>() {
        }.getType());
        final int size;
        if (args != null) {
            size = args.size();
        }
    }

    /**
     * The progress, pull-refresh and back-button toggles below all post a single InvokeAction
     * call, passing true or false where the method takes a flag.
     */
    @JavascriptInterface
    public void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInvokeAction.showProgress();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInvokeAction.hideProgress();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void setJsLoadOk() {
        // Not posted to the UI thread; JsCallbackImpl receives this call on the bridge thread.
        mJsCallback.setJsLoadOk();
    }

    @JavascriptInterface
    public void enablePullRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInvokeAction.enablePullRefresh(true);
            }
        });
    }

    @JavascriptInterface
    public void disablePullRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInvokeAction.enablePullRefresh(false);
            }
        });
    }

    /**
     * Passes true to InvokeAction.enableBackFinished; setBackDisabled passes false to the same
     * method.
     */
    @JavascriptInterface
    public void setBackEnabled() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInvokeAction.enableBackFinished(true);
            }
        });
    }

    @JavascriptInterface
    public void setBackDisabled() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInvokeAction.enableBackFinished(false);
            }
        });
    }

    /**
     * A null or empty label or value only shows a toast, and nothing is copied.
     */
    @JavascriptInterface
    public void clipboard(final String label, final String value) {
        if (TextUtils.isEmpty(label) || TextUtils.isEmpty(value)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showLongToast(mActivity, "label or value can't be emtpy");
                }
            });
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(label, value);
                // getSystemService can return null, and in that case the copy is skipped without a
                // message.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }
            }
        });
    }

    @Override
    @JavascriptInterface
    public void finishActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInvokeAction.finishActivity();
            }
        });
    }

    /**
     * The value from AppUtils.getUUID is also written to the debug log under the tag uuid before
     * it is returned.
     */
    @JavascriptInterface
    public String uuid() {
        String uuid = AppUtils.getUUID(mActivity);
        LogManager.d("uuid", uuid);
        return uuid;
    }

    @JavascriptInterface
    public String getCompatUuid() {
        return AppUtils.getCompatUUID(mActivity);
    }

    /**
     * Expects {"packageName": "..."}. Bad JSON or a missing key prints the stack trace and returns
     * false.
     */
    @JavascriptInterface
    public boolean isInstalled(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String packageName = jsonObject.getString("packageName");
            return AppUtils.isInstalled(mActivity, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Parses params here and again inside isInstalled. It returns true only when the package is
     * installed and the launch call returned, and false in every other case.
     */
    @JavascriptInterface
    public boolean open(String params, String pkgMd5) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String packageName = jsonObject.getString("packageName");
            if (isInstalled(params)) {
                AppUtils.launcher(mActivity, packageName);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * This and the following device queries read a value through AppUtils or Build and write it to
     * logcat before returning it to the page.
     */
    @JavascriptInterface
    public String getIMEI() {
        String imei = AppUtils.getIMEI(mActivity);
        Log.d(TAG, "getIMEI() called:" + imei);
        return imei;
    }

    @JavascriptInterface
    public String getIMSI() {
        String imsi = AppUtils.getIMSI(mActivity);
        Log.d(TAG, "getIMSI() called:" + imsi);
        return imsi;
    }

    @JavascriptInterface
    public String getDeviceModel() {
        String model = Build.MODEL;
        Log.d(TAG, "getDeviceModel() called:" + model);
        return model;
    }

    @JavascriptInterface
    public String getSystemVersion() {
        String version = Build.VERSION.RELEASE;
        Log.d(TAG, "getSystemVersion() called:" + version);
        return version;
    }

    @JavascriptInterface
    public String getOperator() {
        String operator = AppUtils.getOperator(mActivity);
        Log.d(TAG, "getOperator() called:" + operator);
        return operator;
    }

    @JavascriptInterface
    public String getPhoneNumber() {
        String phoneNumber = AppUtils.getPhoneNumber(mActivity);
        Log.d(TAG, "getPhoneNumber() called:" + phoneNumber);
        return phoneNumber;
    }

    /**
     * Returns an empty string when AppUtils reports no available network, so the page can test for
     * "" instead of null.
     */
    @JavascriptInterface
    public String getNetworkType() {
        if (AppUtils.isAvailable(mActivity)) {
            return AppUtils.getNetwork(mActivity);
        } else {
            return "";
        }
    }

    @JavascriptInterface
    public int getVersionCode() {
        return AppUtils.getVersionCode(mActivity);
    }


    /**
     * Returns the constant 2, a bridge version number that page script can compare against.
     */
    @JavascriptInterface
    public int jsVersion() {
        return 2;
    }

    /**
     * Parses PayMeta on the UI thread. Bad JSON prints the stack trace and stops, and so does a
     * null result such as one from an empty string, so in both cases callbackId gets no reply.
     */
    @Override
    @JavascriptInterface
    public void subAppPay(final String params, final String callbackId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final PayMeta meta;
                try {
                    meta = mGson.fromJson(params, PayMeta.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (meta == null) {
                    return;
                }
                // Unlike hostPay, the sub-app order carries the sub-app id, sign and timestamp
                // from the page, and setJustCash(false) is set explicitly.
                OrderConfig config = new OrderConfig.Builder(meta.order, meta.money, meta.goodName)
                        .setUserData(meta.userData)
                        .setSubAppId(meta.appId)
                        .setSign(meta.sign)
                        .setTimestamp(meta.ts)
                        .setJustCash(false)
                        .build();
                // The result always returns to callbackId as JSON with order, resultCode,
                // errorCode and msg. A JSONException while building it is printed and no reply is
                // sent.
                LantarexManagerImpl.get(mActivity).pay(mActivity, config, new PayListener() {
                    @Override
                    public void onPayResult(String order, int resultCode, int errorCode, String msg) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("order", order);
                            jsonObject.put("resultCode", resultCode);
                            jsonObject.put("errorCode", errorCode);
                            jsonObject.put("msg", msg);
                            String json = jsonObject.toString();
                            mJsCallback.callbackActions(callbackId, json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    /**
     * If the host is already logged in, the stored host profile is used for the sub-app login
     * right away. Otherwise a host login runs first, and its profile feeds loginSubApp.
     */
    @Override
    @JavascriptInterface
    public void subAppLogin(final String params, final String callbackId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Resets the retry counter so that each new subAppLogin call gets its own single
                // host-login retry.
                mLoginTimes = 0;
                final LoginMeta meta = mGson.fromJson(params, LoginMeta.class);
                if (mAccountManager.isHostLogged()) {
                    final LantarexManager.UserProfile userAccount = mAccountManager.getHostUserAccount();
                    loginSubApp(meta, userAccount, callbackId);
                } else {
                    hostLogin(meta, callbackId);
                }
            }
        });
    }

    public void onDestroy() {

    }

    @JavascriptInterface
    public void startupDetailPage(String appId, String url, String extras) {

    }

    @Override
    @JavascriptInterface
    public void updateRole(String info) {

    }

    /**
     * Fetches the icon first. Only inside the fetch result is the WebMeta JSON parsed, the game
     * intent built and the launcher shortcut created with name as its label and meta.url passed
     * along.
     */
    @Override
    @JavascriptInterface
    public void createShortCut(final String iconUrl, final String name, final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LantarexSdk.getH5Manager(mActivity).getImageLoader().fetchIcon(iconUrl, new ImageLoader.FetchListener() {
                    @Override
                    public void onResult(Bitmap bmp) {
                        WebMeta meta = mGson.fromJson(json, WebMeta.class);
                        // The application context is used for the WebConfig, while the Activity is
                        // still passed to createH5GameIntent and to ShortcutManager.
                        Context context = mActivity.getApplicationContext();
                        WebConfig webConfig = new WebConfig.Builder(context, meta.url)
                                .setEnablePullRefresh(meta.enableRefresh)
                                .setLoadingIcon(meta.loadingIcon)
                                .setLoadingTitle(meta.loadingDesc)
                                .setHasJsClose(meta.jsClose)
                                .build();
                        // Same orientation rule as startNewWebView: orientation 2 passes true to
                        // setPortraitScreen.
                        H5GameConfig gameConfig = new H5GameConfig.Builder(webConfig)
                                .setGoBack(meta.goback)
                                .setPortraitScreen(meta.orientation == 2)
                                .setTitle(meta.title)
                                .build();
                        Intent intent = LantarexSdk.getH5Manager(mActivity.getApplicationContext()).createH5GameIntent(mActivity, gameConfig);
                        new ShortcutManager.Builder(mActivity, intent, name, meta.url)
                                .setIconBmp(bmp)
                                .create();
                    }
                });
            }
        });

    }

    @Override
    @JavascriptInterface
    public void enableShowProgress(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInvokeAction.enableShowProgress(show);
            }
        });
    }

    /**
     * Looks up the loader under the prefix_url key and returns true only when one exists and
     * reports isLoaded. Missing keys or bad JSON give false.
     */
    @JavascriptInterface
    public boolean isH5ProjectReady(String meta) {
        try {
            JSONObject jsonObject = new JSONObject(meta);
            String prefixUrl = jsonObject.getString("prefix_url");
            ZipContentLoader loader = ZipContentLoader.get(prefixUrl);
            return loader != null && loader.isLoaded();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true as soon as a loader exists for prefix_url, whether or not its content has
     * finished loading; isH5ProjectReady adds the loaded check.
     */
    @JavascriptInterface
    public boolean isH5ProjectCreate(String meta) {
        try {
            JSONObject jsonObject = new JSONObject(meta);
            String prefixUrl = jsonObject.getString("prefix_url");
            ZipContentLoader loader = ZipContentLoader.get(prefixUrl);
            return loader != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Needs both prefix_url and zip_url. fetchContent gets a null listener, so completion is not
     * reported back, and the page can only learn progress through isH5ProjectReady.
     */
    @JavascriptInterface
    public void cacheH5Project(String meta) {
        try {
            JSONObject jsonObject = new JSONObject(meta);
            String prefixUrl = jsonObject.getString("prefix_url");
            String zipUrl = jsonObject.getString("zip_url");
            H5PreLoadInfo info = new H5PreLoadInfo(prefixUrl, zipUrl, false);
            ZipContentLoader loader = ZipContentLoader.create(mActivity, info);
            loader.fetchContent(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns Java's String.hashCode so the page can get the same hash as native code; for example
     * "ab" gives 97*31+98 = 3105. A null argument makes the call throw.
     */
    @JavascriptInterface
    public int javaHashCode(String s) {
        return s.hashCode();
    }

    @JavascriptInterface
    public boolean isHostLogin() {
        return mAccountManager.isHostLogged();
    }

    @JavascriptInterface
    public String getHostOpenId() {
        return mAccountManager.getHostOpenId();
    }

    /**
     * Returns null when no host account is stored, not an empty string.
     */
    @JavascriptInterface
    public String getHostToken() {
        LantarexManager.UserProfile userAccount = mAccountManager.getHostUserAccount();
        if (userAccount != null) {
            return userAccount.token;
        }
        return null;
    }

    /**
     * The reply is the serialized UserProfile on success. If the profile is null, the reply is the
     * error object from getErrorMsg instead. The bind-phone, account-login and quick-login methods
     * below reply in the same way.
     */
    @JavascriptInterface
    public void hostSwitchAccount(final String callbackId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAccountManager.hostSwitchAccount(mActivity, new LantarexManager.LoggedResultCallback() {
                    @Override
                    public void onLogged(LantarexManager.UserProfile userProfile, String msg, int errorCode) {
                        if (userProfile != null) {
                            mJsCallback.callbackActions(callbackId, mGson.toJson(userProfile, LantarexManager.UserProfile.class));
                        } else {
                            mJsCallback.callbackActions(callbackId, getErrorMsg(msg, errorCode));
                        }
                    }
                });
            }
        });

    }

    /**
     * Returns false both when no host account exists and when the account has bindPhone false.
     */
    @JavascriptInterface
    public boolean isHostBindPhone() {
        LantarexManager.UserProfile userAccount = mAccountManager.getHostUserAccount();
        return userAccount != null && userAccount.bindPhone;
    }

    @JavascriptInterface
    public void requestHostBindPhone(final String callbackId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAccountManager.requestBindMobile(mActivity, new LantarexManager.LoggedResultCallback() {
                    @Override
                    public void onLogged(LantarexManager.UserProfile userProfile, String msg, int errorCode) {
                        if (userProfile != null) {
                            mJsCallback.callbackActions(callbackId, mGson.toJson(userProfile, LantarexManager.UserProfile.class));
                        } else {
                            mJsCallback.callbackActions(callbackId, getErrorMsg(msg, errorCode));
                        }
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void hostAccountLogin(final String callbackId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAccountManager.hostAccountLogin(mActivity, new LantarexManager.LoggedResultCallback() {
                    @Override
                    public void onLogged(LantarexManager.UserProfile userProfile, String msg, int errorCode) {
                        if (userProfile != null) {
                            mJsCallback.callbackActions(callbackId, mGson.toJson(userProfile, LantarexManager.UserProfile.class));
                        } else {
                            mJsCallback.callbackActions(callbackId, getErrorMsg(msg, errorCode));
                        }
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void hostQuickLogin(final String callbackId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAccountManager.hostQuickLogin(mActivity, new LantarexManager.LoggedResultCallback() {
                    @Override
                    public void onLogged(LantarexManager.UserProfile userProfile, String msg, int errorCode) {
                        if (userProfile != null) {
                            mJsCallback.callbackActions(callbackId, mGson.toJson(userProfile, LantarexManager.UserProfile.class));
                        } else {
                            mJsCallback.callbackActions(callbackId, getErrorMsg(msg, errorCode));
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the error reply sent to callbacks, an object holding msg, code and error set to true.
     * For example, msg "timeout" with code 3 gives those three keys with the values "timeout", 3
     * and true.
     */
    private String getErrorMsg(String msg, int errorCode) {
        HashMap<String, Object> errMap = new HashMap<>();
        errMap.put("msg", msg);
        errMap.put("code", errorCode);
        errMap.put("error", true);
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        return mGson.toJson(errMap, type);
    }

    /**
     * Parses PayMeta and calls the private pay overload directly, so money needs no string parsing
     * and the result does reach callbackId. Debug is passed as an empty string.
     */
    @JavascriptInterface
    public void hostPay(final String info, final String callbackId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayMeta meta = mGson.fromJson(info, PayMeta.class);
                pay(meta.order, meta.money, meta.goodName, meta.userData, "", callbackId);
            }
        });
    }

    /**
     * money must be a whole-number string: "600" becomes 600, while "6.00" or null throws inside
     * parseInt and the payment is skipped without notice. The callbackId is always "", so this
     * path never replies to the page.
     */
    @JavascriptInterface
    public void pay(final String order, final String money, final String goodName, final String userData, final String debug) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int price = Integer.parseInt(money);
                    pay(order, price, goodName, userData, debug, "");
                } catch (Exception ignore) {
                }
            }
        });

    }

    /**
     * Builds a plain order with only order, price, goodName and userData, without sub-app id or
     * sign, and pays through LantarexSdk.getPayManager. The debug parameter is not used in the
     * body.
     */
    private void pay(String order, int price, String goodName, String userData, String debug, final String callbackId) {
        OrderConfig config = new OrderConfig.Builder(order, price, goodName)
                .setUserData(userData)
                .build();
        LantarexSdk.getPayManager(mActivity).pay(mActivity, config, new PayListener() {
            @Override
            public void onPayResult(String order, int resultCode, int errorCode, String message) {
                HashMap<String, Object> args = new HashMap<>();
                args.put("order", order);
                args.put("resultCode", resultCode);
                args.put("errorCode", errorCode);
                args.put("msg", message);
                String json = mGson.toJson(args, new TypeToken<HashMap<String, String>>() {
                }.getType());
                // The result is sent back only when a callbackId is present; the string-money pay
                // path passes "" and so gets no reply.
                if (!TextUtils.isEmpty(callbackId)) {
                    mJsCallback.callbackActions(callbackId, json);
                }
            }
        });
    }

    @JavascriptInterface
    public String md5(String text) {
        return AppUtils.MD5(text);
    }

    /**
     * Writes to logcat only when both the tag and the message are non-empty.
     */
    @JavascriptInterface
    public void log(String tag, String msg) {
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            Log.d(tag, msg);
        }
    }

    /**
     * Expects {"url": "..."}. Parse errors leave url null, and that case, like an empty url, is
     * only logged.
     */
    @JavascriptInterface
    public void openUrlByBrowse(String meta) {
        String url = null;
        try {
            JSONObject jsonObject = new JSONObject(meta);
            url = jsonObject.getString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(url)) {
            AppUtils.openUrlByBrowse(mActivity, url);
        } else {
            Log.d(TAG, "openUrlByBrowse failed, url is empty.");
        }
    }

    /**
     * Signs the sub-app in with the host openid and token plus the page's appId, ts and sign. On
     * success the profile JSON goes to callbackId.
     */
    private void loginSubApp(final LoginMeta meta, LantarexManager.UserProfile userAccount, final String callbackId) {
        mAccountManager.loginSubAppByHostToken(mActivity, userAccount.openid, userAccount.token,
                meta.appId, meta.ts, meta.sign, new LantarexManager.LoggedResultCallback() {
                    @Override
                    public void onLogged(LantarexManager.UserProfile userProfile, String msg, int errorCode) {
                        if (userProfile != null) {
                            mJsCallback.callbackActions(callbackId, mGson.toJson(userProfile, LantarexManager.UserProfile.class));
                        } else {
                            // This is the single retry. With mLoginTimes 0 the stored host session
                            // failed, so a fresh host login is started. With mLoginTimes 1, a
                            // sub-app login that already followed a fresh host login failed again,
                            // so the error is reported.
                            if (mLoginTimes > 0) {
                                subAppLoginFailed(callbackId, msg, errorCode);
                            } else {
                                hostLogin(meta, callbackId);
                            }
                        }
                    }
                });
    }

    private void subAppLoginFailed(String callbackId, String msg, int errorCode) {
        mJsCallback.callbackActions(callbackId, getErrorMsg(msg, errorCode));
    }

    /**
     * meta.type 0 runs the quick login and 1 runs the account login. For any other type neither
     * branch runs, so no login starts and callbackId gets no reply.
     */
    private void hostLogin(final LoginMeta meta, final String callbackId) {
        if (meta.type == 0) {
            mAccountManager.hostQuickLogin(mActivity, new LantarexManager.LoggedResultCallback() {
                @Override
                public void onLogged(LantarexManager.UserProfile userProfile, String msg, int errorCode) {
                    if (userProfile != null) {
                        // Incremented before loginSubApp so that a second sub-app failure ends in
                        // subAppLoginFailed instead of another host login.
                        mLoginTimes++;
                        loginSubApp(meta, userProfile, callbackId);
                    } else {
                        subAppLoginFailed(callbackId, msg, errorCode);
                    }
                }
            });
        } else if (meta.type == 1) {
            mAccountManager.hostAccountLogin(mActivity, new LantarexManager.LoggedResultCallback() {
                @Override
                public void onLogged(LantarexManager.UserProfile userProfile, String msg, int errorCode) {
                    if (userProfile != null) {
                        mLoginTimes++;
                        loginSubApp(meta, userProfile, callbackId);
                    } else {
                        subAppLoginFailed(callbackId, msg, errorCode);
                    }
                }
            });
        }
    }

    /**
     * Runs directly on the bridge thread. It only stores the result on the Activity, and the
     * result is delivered to the caller when the Activity finishes. The result string travels in
     * the "result" extra. For example, errorCode 0 gives RESULT_CANCELED and -1 gives
     * RESULT_FIRST_USER.
     */
    @JavascriptInterface
    public void setResult(int errorCode, String result) {
        Intent intent = new Intent();
        // JS 侧结果码：1 成功，0 取消，-1 出错；其他值按成功处理
        int resultCode = Activity.RESULT_OK;
        if (errorCode == 1) {
            resultCode = Activity.RESULT_OK;
        } else if (errorCode == 0) {
            resultCode = Activity.RESULT_CANCELED;
        } else if (errorCode == -1) {
            resultCode = Activity.RESULT_FIRST_USER;
        }
        intent.putExtra("result", result);
        mActivity.setResult(resultCode, intent);
    }

    /**
     * The color is an ARGB int passed on unchanged to the window.
     */
    @JavascriptInterface
    public void setStatusColor(final int color) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activeImmersionMode(color);
            }
        });
    }

    /**
     * 设置状态栏颜色。
     */
    private void activeImmersionMode(int color) {
        Window window = mActivity.getWindow();
        // The translucent status flag must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set,
        // or setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Resets any earlier fullscreen or immersive visibility flags so that the colored status
        // bar is shown.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // 全面屏适配，避免装饰View获取Insets
        ViewGroup content = (ViewGroup) window.findViewById(android.R.id.content);
        // The first child of the content frame is the page's root layout. If it is absent, only
        // the window flags and the color are changed.
        View rootView = content.getChildAt(0);
        if (rootView != null) {
            ViewCompat.setFitsSystemWindows(rootView, false);
            // Needed after changing fitsSystemWindows so that the new setting is applied to the
            // current insets and not only on the next layout pass.
            ViewCompat.requestApplyInsets(rootView);
        }
    }


    @JavascriptInterface
    public void openLink(String url) {
        // The argument goes to openUrlByBrowse, which parses it as JSON, so it must be {"url":
        // "..."}; a bare URL string is only logged there.
        Logger.error(url);
        openUrlByBrowse(url);
    }

    /**
     * Accepts either JSON with a url field or a plain URL string: if parsing fails, url keeps the
     * raw argument. The page opens with fixed settings, namely the policy placeholder, blank
     * four-space titles, portrait, back navigation on, and JS close and pull refresh off.
     */
    @JavascriptInterface
    public void openAppWebView(String meta) {
        String url = meta;
        try {
            JSONObject jsonObject = new JSONObject(meta);
            url = jsonObject.getString("url");
        } catch (Exception ignore) {

        }
        try {
            WebConfig webConfig = new WebConfig.Builder(mActivity, url)
                    .setPlaceHolder(R.drawable.policy)
                    .setLoadingTitle("    ")
                    .setHasJsClose(false)
                    .setEnablePullRefresh(false)
                    .build();
            H5GameConfig config = new H5GameConfig.Builder(webConfig)
                    .setGoBack(true)
                    .setTitle("    ")
                    .setPortraitScreen(true)
                    .build();
            H5ManagerImpl manager = H5ManagerImpl.get(mActivity);
            // Opened with REQUEST_CODE and a null final argument.
            manager.startupH5Page(mActivity, REQUEST_CODE, config, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a JSON array of package name strings built from AppUtils' list of user-installed
     * apps.
     */
    @JavascriptInterface
    public String getInstalledApks() {
        List<PackageInfo> installedAppsPackageInfo = AppUtils.getUserInstalledAppsPackageInfo(mActivity);
        List<String> packageNames = new ArrayList<>();
        for (PackageInfo packageInfo : installedAppsPackageInfo) {
            packageNames.add(packageInfo.packageName);
        }
        return mGson.toJson(packageNames);
    }

    /**
     * Reads the reply id from the "id" key of params. With no host account the reply is an empty
     * JSON object. An empty id sends nothing, and bad JSON is only printed.
     */
    @JavascriptInterface
    public void getKinoUserInfo(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String callbackId = jsonObject.getString("id");
            LantarexManager.UserProfile userAccount = mAccountManager.getHostUserAccount();
            HashMap<String, Object> infoMap = new HashMap<>();
            if (userAccount != null) {
                infoMap.put("openid", userAccount.openid);
                infoMap.put("token", userAccount.token);
                infoMap.put("account", userAccount.account);
            }
            String json = mGson.toJson(infoMap, new TypeToken<HashMap<String, String>>() {
            }.getType());
            if (!TextUtils.isEmpty(callbackId)) {
                mJsCallback.callbackActions(callbackId, json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The MessageBridge gets the first chance. When it supports the name it alone handles the
     * message and the built-in names are not tried. Without a bridge, or for names it does not
     * support, the switch below runs.
     */
    @JavascriptInterface
    public void postMsg(String name, String data, String callbackData) {
        try {
            if (mMessageBridge != null) {
                if (mMessageBridge.showLog()) {
                    Logger.debug(name + ":" + callbackData + "," + data);
                }
                if (mMessageBridge.isSupport(name)) {
                    mMessageBridge.processMsg(name, data, callbackData);
                    return;
                }
            }
            // Unknown names fall through without any action. A null name throws here and is caught
            // below. For getUserInfo, callbackData, not data, carries the JSON with the reply id.
            switch (name) {
                case "openLink":
                    openUrlByBrowse(data);
                    break;
                case "openAppWebView":
                    openAppWebView(data);
                    break;
                case "getUserInfo":
                    getKinoUserInfo(callbackData);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
