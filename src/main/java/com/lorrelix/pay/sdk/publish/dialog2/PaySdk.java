/*
 * Static entry point that holds the SDK's process-wide state. init2 runs once to store
 * credentials, load module listeners by reflection and start the account registry and SDK
 * processor manager; initWithLanguage then loads the app config through ApiClient,
 * AppConfigFetcher and AppConfigCallback, ending in applyAppConfig, which sets initSucceeded. pay
 * only builds a PayFlowController once both initialized and initSucceeded hold; otherwise it
 * reloads the config with a PayInitCallback carrying the order. The listener list exists only
 * after init2, so the lifecycle dispatchers, addListener and route depend on that call first.
 */
package com.lorrelix.pay.sdk.publish.dialog2;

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
import com.lorrelix.pay.sdk.publish.account.ApiClient;
import com.lorrelix.pay.sdk.publish.api.model.AppConfigRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.AppSdkConfig;
import com.lorrelix.pay.sdk.publish.inner.bean.TraceJson;
import com.lorrelix.pay.sdk.publish.inner.sdkprocessor.SdkProcessorManager;
import com.lorrelix.pay.sdk.publish.util.CommonUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PaySdk {

    public static String apiSecret;
    /**
     * Held weakly, so a finished controller that has been collected no longer blocks a new
     * payment.
     */
    private static WeakReference<PayFlowController> lastPayment = null;
    private static SdkProcessorManager processorManager;

    private static ActivityResultListener activityResultListener;

    private static List<PayModuleListener> listeners;
    public static boolean debugEnabled;
    public static boolean sandboxMode;
    public static boolean testMode;
    public static String extraInfo = "";

    /**
     * Set while a config reload triggered by pay is pending, so repeated pay calls during that
     * time return without starting another reload.
     */
    static boolean paying;
    private static String appId;
    private static String userId;
    private static PayUiController traceReporter;
    /**
     * True once init2 has finished; initSucceeded separately tracks whether the latest config load
     * worked.
     */
    private static boolean initialized;
    private static boolean initSucceeded;
    private static ISelectPayWay payWaySelector;

    public static String getUserIdOrAppId() {
        // Falls back to appId when userId is null or empty.
        return TextUtils.isEmpty(userId) ? appId : userId;
    }

    public static String getAppId() {
        return appId;
    }

    private static void loadListeners() {
        // Built only once; later calls keep the existing list, including any listeners added
        // through addListener.
        if (listeners != null) return;
        listeners = new ArrayList<>();
        String[] inits = new String[]{"AdSdkListener"};
        for (String name : inits) {
            Object object = CommonUtil.reflex("com.lorrelix.pay.sdk.publish.inner." + name);
            // Names that fail to load, or load as something other than a PayModuleListener, are
            // skipped silently.
            if (object instanceof PayModuleListener) {
                PayModuleListener listener = (PayModuleListener) object;
                listeners.add(listener);
            }
        }
    }

    static void setUserId(String uId) {
        userId = uId;
    }

    public static void setPayWaySelector(ISelectPayWay selector) {
        payWaySelector = selector;
    }

    /**
     * 获取配置成功后进行处理
     *
     * @param activity activity
     * @param msg      appConfig
     * @param listener callback
     */
    static void applyAppConfig(Activity activity, AppConfigRspMsg msg, final InitListener listener) {
        SdkProcessorManager sdkManager = SdkProcessorManager.getInstance(activity);
        // Clearing first means a repeated config load replaces the SDK set instead of adding to
        // it.
        sdkManager.clearSdks();
        for (AppSdkConfig config : msg.sdkConfigs) {
            sdkManager.initSdk(activity, config);
        }
        // Set before the callback so code run from the listener already sees a ready SDK.
        initSucceeded = true;
        listener.onInitResult(true, 0, "pay init succeed!");
    }


    public static void setActivityResultListener(ActivityResultListener listener) {
        activityResultListener = listener;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void init2(Application application, String id, String secret) {
        // Credentials and these singletons are set before the repeat check, so a second call still
        // replaces appId and apiSecret.
        Res.getInstance(application.getApplicationContext());
        appId = id;
        apiSecret = secret;
        SharedPreferencesUtil.getInstance();

        if (initialized) {
            Logger.debug("repeat global user_init");
            return;
        }
        loadListeners();
        AccountRegistry.getInstance().init();

        processorManager = SdkProcessorManager.getInstance(application);
        processorManager.init(application);

        initialized = true;
    }

    public static void initWithLanguage(final Activity activity, int lang, InitListener listener) {
        if (activity == null) return;
        Context context = activity.getApplicationContext();

        Res.getInstance(context);

        // Throws AssertionError when init2 has not supplied appId and apiSecret.
        loadAppConfig(activity, listener);

        SharedPreferencesUtil.getInstance();
        String key = "lang_" + appId;
        // The language is kept per app under "lang_" plus appId, defaulting to 1; for example
        // appId "A" with stored 1 and lang 2 writes 2 to "lang_A", while an equal value is not
        // written again.
        if (lang != ((Integer) SharedPreferencesUtil.getData(key, 1))) {
            SharedPreferencesUtil.putData(key, lang);
        }

        // Throws NullPointerException if init2 has not run, since listeners is still null then.
        for (PayModuleListener l : listeners) {
            if (l != null) l.onInit(context);
        }
    }

    private static void loadAppConfig(final Activity activity, final InitListener listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(apiSecret)) {
            throw new AssertionError("appId and apiSecret can't be null or the length less 1.");
        }
        Context context = activity.getApplicationContext();
        // Runs on every load, so each retry uses the current appId and apiSecret.
        ApiClient.setup(appId, apiSecret, context);

        if (listener == null) {
            Logger.error("you should not ignore user_init callback listener.");
        }
        if (traceReporter == null) {
            traceReporter = new PayUiController();
        }
        // Wraps the caller's listener so every result is logged, forwarded even when the caller
        // passed null, and, on failure, reported as a trace and used to clear initSucceeded so the
        // next pay reloads.
        InitListener listener1 = new InitListener() {
            @Override
            public void onInitResult(boolean isSuccess, int code, String message) {
                Logger.debug("success:" + isSuccess + ",code:" + code + ",message:" + message);
                if (listener != null) listener.onInitResult(isSuccess, code, message);
                if (isSuccess) {
                    Logger.debug("Init sdk success");
                } else {
                    // Init failure, trace report
                    traceReporter.report(new TraceJson("Pay Init", message, -1, code, -1, null));
                    Logger.error("Init sdk fail: %d, %s", code, message);
                    initSucceeded = false;
                }
            }
        };
        ApiClient.getInstance().init(true, new AppConfigFetcher(activity, context, listener1));
    }

    private static boolean startPaymentRequest(Activity activity, String orderId, Integer payWay, String productDetail, String extras, PayResultListener listener, boolean visibleBtn, String channelSubject, int clientType, String paySource, String extraJson, String extInfo) {
        // Both flags must hold; a failed config load leaves initialized true but initSucceeded
        // false.
        if (!initSucceeded || !initialized) {
            if (paying) return false;
            paying = true;
            // The order arguments travel with the init listener, and the current userId is the one
            // pay just stored.
            InitListener initListener = new PayInitCallback(activity, userId, orderId, payWay, productDetail, extras, visibleBtn, channelSubject, clientType, paySource, extraJson, extInfo);
            ((PayInitCallback) initListener).setPayResultListener(listener);
            loadAppConfig(activity, initListener);
            // false tells pay to stop here; no payment result is sent to the caller from this
            // path.
            return false;
        }
        return true;
    }

    public static void pay(Activity activity, String userId, String orderId, Integer payWay, String productDetail, String extras, PayResultListener listener, boolean visibleBtn, String channelSubject, int clientType, String paySource, String extraJson, String extInfo) {
        // Stored before the readiness check because startPaymentRequest reads the static userId
        // for PayInitCallback.
        PaySdk.userId = userId;
        if (!startPaymentRequest(activity, orderId, payWay, productDetail, extras, listener, visibleBtn, channelSubject, clientType, paySource, extraJson, extInfo))
            return;

        // 这里可以不回调，但在日志中做一下提示
        if (listener == null) {
            Logger.error("you should not ignore callback interface when paying.");
        }

        PayResultCallback resultCallback = new PayNotifier(listener, activity.getApplicationContext(), traceReporter);

        // 如果已经有一个在进行支付了,直接返回错误码
        if (lastPayment != null) {
            PayFlowController payFlowController = lastPayment.get();
            if (payFlowController != null && payFlowController.isBusy()) {
                // Rejects with code 1005 only when the earlier controller is still alive and
                // reports busy.
                resultCallback.onPayResult(null, -1, 1005, -1, "Please wait for the last payment to complete.");
                return;
            }
        }

        PayFlowController controller = new PayFlowController(activity, PaySdk.userId, orderId, payWay, productDetail, extras, clientType, paySource,
                visibleBtn, resultCallback, channelSubject, extraJson, extInfo);
        if (payWaySelector != null) controller.setPayWaySelector(payWaySelector);
        controller.requestPayWays();
        // Recorded after requestPayWays, so the busy check applies to the next call, not this one.
        lastPayment = new WeakReference<>(controller);
    }

    public static void dispatchResume(Context context, boolean isMainTask) {
        // When isMainTask is true the processor manager is skipped but module listeners are still
        // notified.
        if (processorManager != null && !isMainTask)
            processorManager.onResume(context);
        for (PayModuleListener l : listeners) {
            if (l != null) l.onResume(context);
        }
    }

    public static void dispatchPause(Context context, boolean isMainTask) {
        if (processorManager != null && !isMainTask)
            processorManager.onPause(context);
        for (PayModuleListener l : listeners) {
            if (l != null) l.onPause(context);
        }
    }

    public static void dispatchDestroy(Context context, boolean isMainTask) {
        if (processorManager != null && !isMainTask)
            processorManager.onDestroy(context);
        if (lastPayment != null && !isMainTask) {
            PayFlowController payFlowController = lastPayment.get();
            // The dialog is dismissed and the reference cleared only while the controller is still
            // alive.
            if (payFlowController != null) {
                payFlowController.dismissDialog();
                lastPayment = null;
            }
        }
        for (PayModuleListener l : listeners) {
            if (l != null) l.onDestroy(context);
        }
        // Runs on every destroy, whatever isMainTask is.
        UserCache.release(context);
    }

    public static void addListener(PayModuleListener l) {
        // Duplicates are detected with equals, so registering the same listener twice keeps one
        // entry.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public static Object route(RouterName name, Object... args) {
        for (PayModuleListener l : listeners) {
            if (l != null) {
                Object ret = l.router(name, args);
                // Listeners are asked in registration order and the first non-null answer wins;
                // null means none handled the name.
                if (ret != null) return ret;
            }
        }
        return null;
    }
}
