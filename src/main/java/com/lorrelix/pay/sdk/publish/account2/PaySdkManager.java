/*
 * Holds the payment SDK's global state in static fields and drives its lifecycle. init stores
 * credentials, sets up ApiClient and, on the first call only, loads optional lifecycle listeners
 * and the SdkProcessorManager. A startPayment made before the app config is applied is deferred:
 * ensureInitialized calls loadAppConfig, which chains AppConfigInitCallback and ConfigLoadCallback
 * until applyAppConfig sets sdkReady and the PayInitListener hears the result. Once ready,
 * startPayment builds an OrderPayment, kept by weak reference so an overlapping payment is
 * refused. Host activity events fan out to the processor manager and to each registered listener.
 */
package com.lorrelix.pay.sdk.publish.account2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.abc.def.ghi.ISelectPayWay;
import com.abc.def.ghi.InitListener;
import com.abc.def.ghi.PayResultListener;
import com.abc.def.ghi.Res;
import com.lorrelix.pay.sdk.library.common.RouterName;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.library.utils.SharedPreferencesUtil;
import com.lorrelix.pay.sdk.publish.account.AccountRegistry;
import com.lorrelix.pay.sdk.publish.dialog2.UserCache;
import com.lorrelix.pay.sdk.publish.account.ApiClient;
import com.lorrelix.pay.sdk.publish.api.model.AppConfigRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.AppSdkConfig;
import com.lorrelix.pay.sdk.publish.inner.bean.TraceJson;
import com.lorrelix.pay.sdk.publish.inner.sdkprocessor.SdkProcessorManager;
import com.lorrelix.pay.sdk.publish.util.CommonUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PaySdkManager {
    /**
     * Set when ensureInitialized starts a deferred load; while it stays set, further payments made
     * before readiness return without starting another load.
     */
    static boolean paying;
    /**
     * Guards the one-time setup in init, so repeated init calls only refresh the credentials and
     * the ApiClient.
     */
    private static boolean initialized;
    /**
     * Set by applyAppConfig and cleared when a config load reports failure; startPayment needs
     * both this and initialized.
     */
    private static boolean sdkReady;
    private static SdkProcessorManager sdkProcessorManager;

    private static String appId;
    /**
     * Per-payment app id written by startPayment; when non-empty it wins over appId in
     * getEffectiveAppId.
     */
    private static String appIdOverride;
    public static String apiSecret;
    public static String extraInfo = "";

    public static boolean googleSignEnabled;
    public static boolean huaweiSignEnabled;
    public static boolean facebookSignEnabled;

    /**
     * Weak, so a finished payment can be collected; a null from get() counts as no payment in
     * progress.
     */
    private static WeakReference<OrderPayment> lastPaymentRef;
    /**
     * Created lazily by loadAppConfig, records a trace for each failed init and is shared with
     * NotifyListener.
     */
    private static TraceLogBuffer traceReporter;

    private static ActivityResultHandler activityResultListener;
    private static ISelectPayWay selectPayWay;
    /**
     * Stays null until the first init fills it through loadSdkListeners; the notify, add, route
     * and setLanguage methods all use it.
     */
    private static List<SdkLifecycleListener> lifecycleListeners;

    public static String getEffectiveAppId() {
        // Null and zero-length both count as empty, so a blank override falls back to the
        // configured appId.
        if (TextUtils.isEmpty(PaySdkManager.appIdOverride)) {
            return PaySdkManager.appId;
        }
        return PaySdkManager.appIdOverride;
    }

    public static String getAppId() {
        return PaySdkManager.appId;
    }

    // Optional listeners are instantiated by reflection when their classes are present.
    private static void loadSdkListeners() {
        // Runs once; later calls keep the existing list, including listeners added through
        // addLifecycleListener.
        if (PaySdkManager.lifecycleListeners != null) {
            return;
        }
        PaySdkManager.lifecycleListeners = new ArrayList<>();
        final String[] listenerClassNames = { "AdSdkListener" };
        for (int i = 0; i < listenerClassNames.length; ++i) {
            final Object instance = CommonUtil.reflex("com.lorrelix.pay.sdk.publish.inner." + listenerClassNames[i]);
            // Anything that is not an SdkLifecycleListener, null included, is skipped, leaving the
            // list shorter.
            if (instance instanceof SdkLifecycleListener) {
                final SdkLifecycleListener listener = (SdkLifecycleListener)instance;
                PaySdkManager.lifecycleListeners.add(listener);
            }
        }
    }

    public static void notifyResume(final Context context, final boolean ignoreErrors) {
        // ignoreErrors skips only the processor manager; listeners are notified either way.
        if (PaySdkManager.sdkProcessorManager != null && !ignoreErrors) {
            PaySdkManager.sdkProcessorManager.onResume(context);
        }
        for (final SdkLifecycleListener listener : PaySdkManager.lifecycleListeners) {
            if (listener == null) {
                continue;
            }
            listener.onResume(context);
        }
    }

    static void setAppIdOverride(final String appId) {
        PaySdkManager.appIdOverride = appId;
    }

    public static void setSelectPayWay(final ISelectPayWay selectPayWayHandler) {
        PaySdkManager.selectPayWay = selectPayWayHandler;
    }

    static void applyAppConfig(final Activity activity, final AppConfigRspMsg config, final InitListener listener) {
        final SdkProcessorManager sdkManager = SdkProcessorManager.getInstance(activity);
        // Clearing first means a config reload, such as the one setLanguage triggers, rebuilds the
        // SDK set instead of adding to it.
        sdkManager.clearSdks();
        // One initSdk call per server-supplied config, in list order; an empty list still marks
        // the SDK ready.
        for (final AppSdkConfig sdkConfig : config.sdkConfigs) {
            sdkManager.initSdk(activity, sdkConfig);
        }
        PaySdkManager.sdkReady = true;
        // Reached through ConfigLoadCallback, this listener is the wrapper from loadAppConfig,
        // which forwards it to the caller.
        listener.onInitResult(true, 0, "pay init succeed!");
    }

    public static void setActivityResultListener(final ActivityResultHandler activityResultHandler) {
        PaySdkManager.activityResultListener = activityResultHandler;
    }

    public static void dispatchActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (PaySdkManager.activityResultListener != null) {
            PaySdkManager.activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void init(final Application app, final String appId, final String appSecret) {
        Res.getInstance(app.getApplicationContext());
        PaySdkManager.appId = appId;
        PaySdkManager.apiSecret = appSecret;
        SharedPreferencesUtil.getInstance();
        // The app's signed account calls (getAstd) need the client before any payment sets it up.
        ApiClient.setup(appId, appSecret, app.getApplicationContext());
        // Credentials and ApiClient are refreshed on every call; only the setup in the else branch
        // is limited to the first.
        if (PaySdkManager.initialized) {
            Logger.debug("repeat global user_init");
        }
        else {
            loadSdkListeners();
            AccountRegistry.getInstance().init();
            PaySdkManager.sdkProcessorManager = SdkProcessorManager.getInstance(app);
            PaySdkManager.sdkProcessorManager.init(app);
            PaySdkManager.initialized = true;
        }
    }

    public static void notifyPause(final Context context, final boolean ignoreErrors) {
        // As in notifyResume, ignoreErrors skips only the processor manager.
        if (PaySdkManager.sdkProcessorManager != null && !ignoreErrors) {
            PaySdkManager.sdkProcessorManager.onPause(context);
        }
        for (final SdkLifecycleListener listener : PaySdkManager.lifecycleListeners) {
            if (listener == null) {
                continue;
            }
            listener.onPause(context);
        }
    }

    public static void setLanguage(final Activity activity, final int newLangId, final InitListener initListener) {
        // A null activity makes the call do nothing, including no config reload.
        if (activity != null) {
            final Context context = activity.getApplicationContext();
            Res.getInstance(context);
            // The config reload is started before the new language is saved, and its result goes
            // to initListener.
            loadAppConfig(activity, initListener);
            SharedPreferencesUtil.getInstance();
            final String key = "lang_" + PaySdkManager.appId;
            // The key is per appId, e.g. appId "42" uses "lang_42"; 1 is returned when nothing was
            // saved, and the value is written only when it changes.
            final int prevLang = (Integer) SharedPreferencesUtil.getData(key, 1);
            if (newLangId != prevLang) {
                SharedPreferencesUtil.putData(key, newLangId);
            }
            for (final SdkLifecycleListener listener : PaySdkManager.lifecycleListeners) {
                if (listener == null) {
                    continue;
                }
                listener.onLanguageChanged(context);
            }
        }
    }

    private static void loadAppConfig(final Activity activity, final InitListener initListener) {
        // Throws an unchecked AssertionError unless init supplied both credentials, so init must
        // come first.
        if (TextUtils.isEmpty(PaySdkManager.appId) || TextUtils.isEmpty(PaySdkManager.apiSecret)) {
            throw new AssertionError("appId and apiSecret can't be null or the length less 1.");
        }
        final Context appCtx = activity.getApplicationContext();
        ApiClient.setup(PaySdkManager.appId, PaySdkManager.apiSecret, appCtx);
        if (initListener == null) {
            Logger.error("you should not ignore user_init callback listener.");
        }
        if (PaySdkManager.traceReporter == null) {
            PaySdkManager.traceReporter = new TraceLogBuffer();
        }
        // Wraps the caller's listener so each outcome is logged, and each failure is traced and
        // clears sdkReady, even when the caller passed no listener.
        final InitListener cbListener = new InitListener() {
            @Override
            public void onInitResult(final boolean onlineParamsReady, final int error_code, final String msg) {
                Logger.debug("success:" + onlineParamsReady + ",code:" + error_code + ",message:" + msg);
                if (initListener != null) {
                    initListener.onInitResult(onlineParamsReady, error_code, msg);
                }
                if (onlineParamsReady) {
                    Logger.debug("Init sdk success");
                }
                else {
                    // traceReporter is non-null here because it is created above before the
                    // request starts.
                    PaySdkManager.traceReporter.addTrace(new TraceJson("Pay Init", msg, -1, error_code, -1, null));
                    Logger.error("Init sdk fail: %d, %s", error_code, msg);
                    PaySdkManager.sdkReady = false;
                }
            }
        };
        // AppConfigInitCallback continues the chain: when ready it fetches the app config,
        // otherwise it reports to cbListener.
        ApiClient.getInstance().init(true, new AppConfigInitCallback(activity, appCtx, cbListener));
    }

    // When the SDK is not ready yet, initialization is started and the payment is deferred to its listener.
    private static boolean ensureInitialized(final Activity activity, final String uid, final Integer integer, final String orderNo, final String goodName, final PayResultListener listener, final boolean sandboxMode, final String extraInfo, final int payType, final String notifyUrl, final String prodCode, final String sign) {
        // Either flag false blocks payment; for example, sdkReady false after a failed config load
        // starts a fresh load unless paying is already set.
        if (!PaySdkManager.sdkReady || !PaySdkManager.initialized) {
            if (PaySdkManager.paying) {
                return false;
            }
            PaySdkManager.paying = true;
            // Captures every payment argument plus the override that startPayment has just stored
            // in the field.
            final PayInitListener initListener = new PayInitListener(activity, PaySdkManager.appIdOverride, uid, integer, orderNo, goodName, sandboxMode, extraInfo, payType, notifyUrl, prodCode, sign);
            initListener.setResultListener(listener);
            loadAppConfig(activity, initListener);
            return false;
        }
        return true;
    }

    public static void startPayment(final Activity activity, final String appIdOverride, final String uid, final Integer integer, final String orderNo, final String goodName, final PayResultListener listener, final boolean sandboxMode, final String extraInfo, final int payType, final String notifyUrl, final String prodCode, final String sign) {
        // Stored before the readiness check so getEffectiveAppId and a deferred PayInitListener
        // see this payment's override.
        PaySdkManager.appIdOverride = appIdOverride;
        if (!ensureInitialized(activity, uid, integer, orderNo, goodName, listener, sandboxMode, extraInfo, payType, notifyUrl, prodCode, sign)) {
            return;
        }
        if (listener == null) {
            Logger.error("you should not ignore callback interface when paying.");
        }
        // Results, including the busy error below, go through NotifyListener with the shared trace
        // buffer.
        final PayChoiceCallback choiceListener = new NotifyListener(listener, activity.getApplicationContext(), PaySdkManager.traceReporter);
        if (PaySdkManager.lastPaymentRef != null) {
            final OrderPayment lastPayment = PaySdkManager.lastPaymentRef.get();
            // Only a live payment reporting isPaying blocks, with 1005 sent at once and no
            // OrderPayment built; a collected or finished one lets the new payment replace the
            // reference.
            if (lastPayment != null && lastPayment.isPaying()) {
                choiceListener.onCallback(null, -1, 1005, -1, "Please wait for the last payment to complete.");
                return;
            }
        }
        final OrderPayment payment = new OrderPayment(activity, appIdOverride, uid, integer, orderNo, goodName, payType, notifyUrl, sandboxMode, choiceListener, extraInfo, prodCode, sign);
        // Applied only when setSelectPayWay was given a non-null handler.
        if (PaySdkManager.selectPayWay != null) {
            payment.setPayWaySelector(PaySdkManager.selectPayWay);
        }
        payment.loadPayWays();
        // Stored after loadPayWays so the next startPayment can check this payment's isPaying
        // state.
        PaySdkManager.lastPaymentRef = new WeakReference<OrderPayment>(payment);
    }

    public static void notifyDestroy(final Context context, final boolean ignoreErrors) {
        if (PaySdkManager.sdkProcessorManager != null && !ignoreErrors) {
            PaySdkManager.sdkProcessorManager.onDestroy(context);
        }
        // A collected payment reads as null, so only a live one has its dialog closed.
        final OrderPayment lastPayment = PaySdkManager.lastPaymentRef != null ? PaySdkManager.lastPaymentRef.get() : null;
        // With ignoreErrors the live payment stays open and its reference is kept.
        if (lastPayment != null && !ignoreErrors) {
            lastPayment.closeDialog();
            PaySdkManager.lastPaymentRef = null;
        }
        for (final SdkLifecycleListener listener : PaySdkManager.lifecycleListeners) {
            if (listener == null) {
                continue;
            }
            listener.onDestroy(context);
        }
        // Released on every destroy, whatever ignoreErrors says.
        UserCache.release(context);
    }

    public static void addLifecycleListener(final SdkLifecycleListener listener) {
        // contains uses equals, so the same listener added twice is kept once.
        if (!PaySdkManager.lifecycleListeners.contains(listener)) {
            PaySdkManager.lifecycleListeners.add(listener);
        }
    }

    public static Object route(final RouterName routerVar, final Object... args) {
        // Listeners are asked in insertion order and the first non-null answer wins; null means
        // none handled the route.
        for (final SdkLifecycleListener listener : PaySdkManager.lifecycleListeners) {
            if (listener == null) {
                continue;
            }
            final Object data = listener.router(routerVar, args);
            if (data != null) {
                return data;
            }
        }
        return null;
    }
}
