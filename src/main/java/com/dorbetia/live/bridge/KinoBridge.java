/*
 * Connects a web page to native code: getInjectJs builds JavaScript functions under the object
 * named by getName, each of which calls the page's postMsg with a method name, an argument
 * expression and, for calls expecting an answer, an id. processMsg receives those calls,
 * dispatches on KinoMethod to a handler, and handlers that answer pass the id to callLocal, which
 * runs script calling the matching entry in __actions__. The bridge works either through a WebView
 * and Activity given by setContext or through the inherited jsManager, and prefers the former
 * where both are checked. Login and verification requests keep their callback id in a field until
 * an EventBus event arrives, so onCreate must register the bridge before those flows start.
 * onDestroy drops the view, activity, listener and pay SDK.
 */
package com.dorbetia.live.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.live.lifecycle.DefaultObserver;

import com.abc.def.ghi.ISelectPayWay;
import com.dorbetia.android.GlobalContext;
import com.dorbetia.android.utils.Toasty;
import com.dorbetia.android.utils.ZpThreadUtils;
import com.dorbetia.app.api.IAppUiService;
import com.dorbetia.base.dev.BuildConfigUtil;
import com.dorbetia.base.service.ServiceProviders;
import com.dorbetia.library.log.L;
import com.dorbetia.live.LiveBridge;
import com.dorbetia.live.base.activity.home.IBaseHomeActivity;
import com.dorbetia.live.base.bean.UserInfo;
import com.dorbetia.live.base.bean.pay.OrderItem;
import com.dorbetia.live.base.dao.DataJavaModule;
import com.dorbetia.live.base.event.RpVerifyEvent;
import com.dorbetia.live.base.event.SetHomePageTabEvent;
import com.dorbetia.live.base.event.SetProfileTabEvent;
import com.dorbetia.live.base.event.StartPkEvent;
import com.dorbetia.live.base.event.UserInfoUpdateEvent;
import com.dorbetia.live.base.event.WebEvent;
import com.dorbetia.live.base.sa.SaData;
import com.dorbetia.live.base.share.ShareBridge;
import com.blankj.utilcode.util.ClipboardUtils;
import com.dorbetia.live.base.utils.LiveBaseHook;
import com.dorbetia.live.base.utils.NotificationUtils;
import com.dorbetia.live.base.utils.QiniuUtils;
import com.dorbetia.live.base.utils.ext.ContextExtKt;
import com.dorbetia.live.base.utils.http.HeaderInterceptor;
import com.dorbetia.live.base.utils.permission.PermSceneEnum;
import com.dorbetia.live.base.utils.rx.CompliancePermission;
import com.dorbetia.live.base.utils.sa.DeviceUtils;
import com.dorbetia.live.base.viewmodel.AccountViewModel;
import com.dorbetia.live.base.viewmodel.RxLiveData;
import com.dorbetia.live.base.wechat.ImageLoad;
import com.dorbetia.live.dao.LiveDAO;
import com.dorbetia.live.event.CloseWebViewEvent;
import com.dorbetia.live.share.ShareConfigUtils;
import com.dorbetia.live.share.ShareContactDialog;
import com.dorbetia.live.share.ShareDialog;
import com.dorbetia.live.share.ShareSaUtils;
import com.dorbetia.live.utils.ImgUtils;
import com.dorbetia.live.web.WebHelper;
import com.dorbetia.network.api.ShareInfoItem;
import com.dorbetia.pay.IPaySdk;
import com.dorbetia.pay.IPayService;
import com.dorbetia.pay.PayCustomCallback;
import com.dorbetia.pay.PayResult;
import com.dorbetia.pay.PayResultListener;
import com.dorbetia.pay.bean.buy.PayWayItem;
import com.dorbetia.pay.utils.ChargeLimitHelper;
import com.dorbetia.resource.R;
import com.dorbetia.router.RouterHolder;
import com.dorbetia.sawa.base.extension.ResourceExtKt;
import com.dorbetia.share.LantarexShareHelper;
import com.dorbetia.teledata.SaUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrelix.pay.sdk.library.utils.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 定义一套H5和Native的通信协议
 */
public class KinoBridge extends KinoBridgeKt {

    /**
     * Host activity for dialogs, intents and pay. When it is null, most handlers fall back to
     * jsManager.getActivity(). onDestroy clears it.
     */
    private Activity mActivity;

    /**
     * When set, callLocal evaluates answers on this view (posted through mActivity) and
     * getCurrentUrl reads its URL. When null, both go through jsManager instead.
     */
    private WebView mWebView;
    /**
     * Created in setContext, or lazily in initPay from jsManager's activity. wechatPay, aliPay and
     * pay call it without creating it, so one of those two paths must have run first.
     */
    private IPaySdk mPaySdk;
    /**
     * Callback id of the latest userLogin request. onUserInfoUpdateEvent answers it once and then
     * empties it. A second userLogin before the event overwrites the first id, so only the newer
     * request gets a reply.
     */
    private String mUserLoginId = "";
    /**
     * Callback id of the pending rpVerify request. onRpVerifyEvent answers it once and then resets
     * it to empty.
     */
    private String mRpVerifyId = "";

    /**
     * Maps each exposed method to the JavaScript source of its function. getInjectJs rebuilds it
     * and isSupport reads it, so before the first getInjectJs call isSupport reports false for
     * every name.
     */
    private Map<KinoMethod, String> mFuns = new ConcurrentHashMap<>();
    /**
     * Receives setEnablePullRefresh messages. It is set through setCallback, and while it is null
     * those messages are ignored without being parsed.
     */
    private Callback callback;

    /**
     * Host hook for pull-to-refresh. processMsg calls it on the UI thread with the enable flag the
     * page sent, or true when the flag is absent.
     */
    public interface Callback {
        void setEnablePullRefresh(boolean enable);
    }

    public KinoBridge() {
    }

    /**
     * Binds the view and activity, hands the activity to the parent through setActivity, and
     * creates a pay SDK tied to this activity. Calling it again replaces the SDK without calling
     * onDestory on the old one.
     */
    public void setContext(WebView webView, Activity activity) {
        mWebView = webView;
        mActivity = activity;
        setActivity(activity);
        mPaySdk = ServiceProviders.INSTANCE
                .getService(IPayService.class)
                .createPaySdk(activity);
    }

    /**
     * The name is both the global object the injected script assigns functions to and the object
     * callLocal looks up __actions__ on. Renaming it changes both sides together.
     */
    @Override
    public String getName() {
        return "kinoJsApi";
    }

    @Override
    public int getVersionCode() {
        return BuildConfigUtil.INSTANCE.getVersionCode();
    }

    /**
     * Returns the tail of an injected function body: a postMsg call with the quoted method name
     * and data pasted as a raw script expression, then the function's closing brace. For example,
     * toast with "{text:text}" yields postMsg('toast',{text:text}); followed by };. Data must
     * therefore be valid script, not JSON text to be quoted.
     */
    private String postMsg(KinoMethod name, String data) {
        String script = "\tpostMsg('%s',%s);\n};\n";
        return String.format(script, name.toString(), data);
    }

    /**
     * Like postMsg, but passes the script variable id as a third argument. That variable must be
     * in scope inside the function being built. Callers insert the register("cb") text just before
     * this call, and the id it passes is the one processMsg later hands to callLocal.
     */
    private String postMsgId(KinoMethod name, String data) {
        String script = "\tpostMsg('%s',%s,id);\n};\n";
        return String.format(script, name.toString(), data);
    }

    /**
     * Builds a complete function(args,cb) whose body is the register("cb") text followed by a
     * postMsg call carrying id. setEnablePullRefresh uses it, while savePicture uses the parent's
     * makeFunctionKt instead.
     */
    private String makeFunction(KinoMethod name, String data) {
        String script = "function(args,cb){\n" +
                "\t%s " +
                "postMsg('%s',%s,id);\n" +
                "};\n";
        String cb = register("cb");
        return String.format(script, cb, name.toString(), data);
    }

    /**
     * Produces the whole injection script. It fills mFuns with one JavaScript function per exposed
     * method, emits an assignment of each onto the getName() object, and ends by calling
     * window.onload. Several functions default missing fields in script before posting, so native
     * handlers see those fields filled in when called through this script.
     */
    @Override
    public String getInjectJs() {
        // Clearing first keeps mFuns equal to exactly the set built by this call, which is what
        // isSupport then reports.
        mFuns.clear();
        // Missing title and url fall back to the page's document.title and location.href before
        // the object is posted.
        mFuns.put(KinoMethod.shareLink, "" +
                "function(opts){\n" +
                "\topts=opts||{};\n" +
                "\tif(!opts.title){opts.title = document.title;}\n" +
                "\tif(!opts.url){opts.url = location.href;}\n" +
                postMsg(KinoMethod.shareLink, "opts")
        );
        mFuns.put(KinoMethod.shareLinkV2, "" +
                "function(opts){\n" +
                "\topts=opts||{};\n" +
                "\tif(!opts.title){opts.title = document.title;}\n" +
                "\tif(!opts.url){opts.url = location.href;}\n" +
                postMsg(KinoMethod.shareLinkV2, "opts")
        );
        mFuns.put(KinoMethod.shareWeChatContact, "" +
                "function(args){\n" +
                "\t" +
                postMsg(KinoMethod.shareWeChatContact, "args")
        );
        mFuns.put(KinoMethod.shareWeChatLine, "" +
                "function(args){\n" +
                "\t" +
                postMsg(KinoMethod.shareWeChatLine, "args")
        );
        mFuns.put(KinoMethod.shareQQContact, "" +
                "function(args){\n" +
                "\t" +
                postMsg(KinoMethod.shareQQContact, "args")
        );
        mFuns.put(KinoMethod.shareQQZone, "" +
                "function(args){\n" +
                "\t" +
                postMsg(KinoMethod.shareQQZone, "args")
        );
        mFuns.put(KinoMethod.shareWeibo, "" +
                "function(args){\n" +
                "\t" +
                postMsg(KinoMethod.shareWeibo, "args")
        );
        mFuns.put(KinoMethod.shareContact, "" +
                "function(args){\n" +
                "\t" +
                postMsg(KinoMethod.shareContact, "args")
        );
        mFuns.put(KinoMethod.shareContactImage, "" +
                "function(args){\n" +
                "\t" +
                postMsg(KinoMethod.shareContactImage, "args")
        );
        mFuns.put(KinoMethod.shareCopyLink, "" +
                "function(args){\n" +
                "\t" +
                postMsg(KinoMethod.shareCopyLink, "args")
        );
        mFuns.put(KinoMethod.shareMore, "" +
                "function(args){\n" +
                "\t" +
                postMsg(KinoMethod.shareMore, "args")
        );
        mFuns.put(KinoMethod.shareSaveImage, "" +
                "function(args){\n" +
                "\t" +
                postMsg(KinoMethod.shareSaveImage, "args")
        );
        // The register("cb") text is computed once here and reused at the start of each
        // callback-taking function below.
        String cb = register("cb");
        mFuns.put(KinoMethod.shareImage, "" +
                "function(args){\n" +
                "\t" + cb +
                postMsg(KinoMethod.shareImage, "args")
        );
        // Calls shaped like function(cb) post an empty object with id, and native replies through
        // callLocal using that id.
        mFuns.put(KinoMethod.getUserInfo, "" +
                "function(cb){\n" +
                "\t" + cb +
                postMsgId(KinoMethod.getUserInfo, "{}")
        );
        mFuns.put(KinoMethod.getHeaders, "" +
                "function(cb){\n" +
                "\t" + cb +
                postMsgId(KinoMethod.getHeaders, "{}")
        );
        mFuns.put(KinoMethod.refreshUserInfo, "" +
                "function(cb){\n" +
                "\t" + cb +
                postMsgId(KinoMethod.refreshUserInfo, "{}")
        );
        // Argument order is method, path, args, cb. For example, wrapApi('POST','/a',{x:1},fn)
        // posts {path:'/a', args:{x:1}, method:'POST'}.
        mFuns.put(KinoMethod.wrapApi, "function(method, path, args, cb){\n" +
                "\t" + cb +
                postMsgId(KinoMethod.wrapApi, "{path:path, args:args, method:method}")
        );
        mFuns.put(KinoMethod.navPush, "" +
                "function(name, args){\n" +
                postMsg(KinoMethod.navPush, "{name: name, args: args}")
        );
        // n defaults to 1, but the native navPop case finishes the activity without reading n.
        mFuns.put(KinoMethod.navPop, "" +
                "function(n){\n" +
                "\tn = n||1;\n" +
                postMsg(KinoMethod.navPop, "{n:n}")
        );
        mFuns.put(KinoMethod.reportUmeng, "function(scene, event, param){\n" +
                "\tparam=param||{};\n" +
                postMsg(KinoMethod.reportUmeng, "{scene:scene,event:event,param:param}")
        );
        mFuns.put(KinoMethod.reportLtlData,
                "function(event, ops){\n" +
                        "\tops=ops||{};\n" +
                        postMsg(KinoMethod.reportLtlData, "{event: event, ops:ops}")
        );
        mFuns.put(KinoMethod.reportSa,
                "function(event, ops){\n" +
                        "\tops=ops||{};\n" +
                        postMsg(KinoMethod.reportSa, "{event: event, ops: ops}")
        );
        mFuns.put(KinoMethod.clipboardSet, "function(text){\n" +
                postMsg(KinoMethod.clipboardSet, "{text: text}")
        );
        mFuns.put(KinoMethod.clipboardGet, "function(cb){\n" +
                "\t" + cb +
                postMsgId(KinoMethod.clipboardGet, "{}")
        );
        mFuns.put(KinoMethod.getInstalledApks, "function(cb){\n" +
                "\t" + cb +
                postMsgId(KinoMethod.getInstalledApks, "{}")
        );
        // Posts under the literal name 'openAppWebView' rather than through the postMsg helper.
        // The url parameter is used only when args has no url of its own.
        mFuns.put(KinoMethod.openAppWebView, "" +
                "function(url, args){\n" +
                "\targs=args||{};\n" +
                "\targs.url=args.url||url;\n" +
                "\targs.fullscreen=args.fullscreen||true;\n" +
                "\tpostMsg('openAppWebView', args);\n" +
                "};\n"
        );
        mFuns.put(KinoMethod.openLiveWebView,  "" +
                "function(url, args){\n" +
                "\targs=args||{};\n" +
                "\targs.url=args.url||url;\n" +
                "\targs.fullscreen=args.fullscreen||true;\n" +
                "\tpostMsg('openLiveWebView', args);\n" +
                "};\n"
        );
        // from defaults to 'native_web' and roomId to 0, so calls through this function always
        // reach toLiveRoom with a roomId key present.
        mFuns.put(KinoMethod.toLiveRoom, "" +
                "function(param){\n" +
                "\tparam=param||{};\n" +
                "\tparam.from = param.from||'native_web';\n" +
                "\tparam.roomId = param.roomId||0;\n" +
                postMsg(KinoMethod.toLiveRoom, "param")
        );
        // Fills account_id, is_cancel and from before posting. Native passes the whole args string
        // to LiveBridge.toFollow.
        mFuns.put(KinoMethod.toLiveFollow, "" +
                "function(param){\n" +
                "\tparam=param||{};\n" +
                "\tparam.account_id = param.account_id||'';\n" +
                "\tparam.is_cancel = param.is_cancel||false;\n" +
                "\tparam.from = param.from||'native_web';\n" +
                postMsg(KinoMethod.toLiveFollow, "param")
        );
        // Native answers this with {"support":true} whenever an id is present.
        mFuns.put(KinoMethod.paySupport, "" +
                "function(cb){\n" +
                "\t" + cb +
                postMsgId(KinoMethod.paySupport, "{}")
        );
        // custom is posted without an id here, so initPay's callLocal receives whatever id the
        // dispatch supplies for this call.
        mFuns.put(KinoMethod.initPay, "" +
                "function(custom){\n" +
                postMsg(KinoMethod.initPay, "{custom: custom}")
        );
        mFuns.put(KinoMethod.alipay, "" +
                "function(){\n" +
                postMsg(KinoMethod.alipay, "{}")
        );
        mFuns.put(KinoMethod.wechatPay, "" +
                "function(){\n" +
                postMsg(KinoMethod.wechatPay, "{}")
        );
        mFuns.put(KinoMethod.h5pay, "" +
                "function(args, cb){\n" +
                "\t" + cb +
                postMsgId(KinoMethod.h5pay, "args")
        );
        mFuns.put(KinoMethod.userLogin, "" +
                "function(cb){\n" +
                "\t" + cb +
                postMsgId(KinoMethod.userLogin, "{}")
        );
        mFuns.put(KinoMethod.showDialog, "" +
                "function(args,cb){\n" +
                "\t" + cb +
                postMsgId(KinoMethod.showDialog, "args")
        );
        // extra defaults to the string '{}' in script. The native happen handler uses an empty
        // string when extra is missing.
        mFuns.put(KinoMethod.happen, "" +
                "function(args){\n" +
                "\targs=args||{};\n" +
                "\targs.extra=args.extra||'{}';\n" +
                postMsg(KinoMethod.happen, "args")
        );
        mFuns.put(KinoMethod.toast, "" +
                "function(text){\n" +
                postMsg(KinoMethod.toast, "{text:text}")
        );
        mFuns.put(KinoMethod.openSystemWebView, "" +
                "function(args){\n" +
                postMsg(KinoMethod.openSystemWebView, "args")
        );
        mFuns.put(KinoMethod.rpVerify, "" +
                "function(cb){\n" +
                "\t" + cb +
                postMsgId(KinoMethod.rpVerify, "{}")
        );
        mFuns.put(KinoMethod.router, "" +
                "function(args,cb){\n" +
                "\t" + cb +
                postMsgId(KinoMethod.router, "args")
        );
        mFuns.put(KinoMethod.setEnablePullRefresh, makeFunction(KinoMethod.setEnablePullRefresh, "args"));
        mFuns.put(KinoMethod.areNotificationEnabled, "" +
                "function(cb){\n" +
                "\t" + cb +
                postMsgId(KinoMethod.areNotificationEnabled, "{}")
        );
        mFuns.put(KinoMethod.gotoNotificationSetting, "" +
                "function(){\n" +
                "\t" +
                postMsg(KinoMethod.gotoNotificationSetting, "{}")
        );
        mFuns.put(KinoMethod.openScan, "" +
                "function(){\n" +
                "\t" +
                postMsg(KinoMethod.openScan, "{}")
        );
        mFuns.put(KinoMethod.hidePanelIcon, "" +
                "function(){\n" +
                "\t" +
                postMsg(KinoMethod.hidePanelIcon, "{}")
        );
        mFuns.put(KinoMethod.startPK, "" +
                "function(){\n" +
                "\t" +
                postMsg(KinoMethod.startPK, "{}")
        );
        mFuns.put(KinoMethod.openRechargeRewardDialog, "" +
                "function(args){\n" +
                "\t" +
                postMsg(KinoMethod.openRechargeRewardDialog, "args")
        );
        // code, msg and from are defaulted before posting. Native reads only code and msg.
        mFuns.put(KinoMethod.chargeLimit, "" +
                "function(param){\n" +
                "\tparam=param||{};\n" +
                "\tparam.code = param.code||0;\n" +
                "\tparam.msg = param.msg||'';\n" +
                "\tparam.from = param.from||'native_web';\n" +
                postMsg(KinoMethod.chargeLimit, "param")
        );
        // savePicture's function comes from the parent's makeFunctionKt. This class's processMsg
        // takes no action for it.
        mFuns.put(KinoMethod.savePicture, makeFunctionKt(KinoMethod.savePicture, "args"));
        mFuns.put(KinoMethod.isDeviceInVPN, "" +
                "function(cb){\n" +
                "\t" + cb +
                postMsgId(KinoMethod.isDeviceInVPN, "{}")
        );
        // Shares shareLink's title and url defaulting, although the native handler reads only
        // home_tab.
        mFuns.put(KinoMethod.goToHomeTab, "" +
                "function(opts){\n" +
                "\topts=opts||{};\n" +
                "\tif(!opts.title){opts.title = document.title;}\n" +
                "\tif(!opts.url){opts.url = location.href;}\n" +
                postMsg(KinoMethod.goToHomeTab, "opts")
        );
        // Each entry becomes a statement of the form kinoJsApi.<name> = function(...){...}.
        // Iterating a ConcurrentHashMap does not follow enum order, but the assignments do not
        // refer to each other.
        StringBuilder builder = new StringBuilder();
        for (KinoMethod key : mFuns.keySet()) {
            builder.append(getName()).append(".").append(key.name()).append(" = ").append(mFuns.get(key));
        }
        // Re-runs window.onload after the functions are assigned. If the page has no onload
        // handler, the call throws and the catch ignores it.
        return builder.append("try{\n" +
                "\twindow.onload();\n" +
                "} catch (err) {\n" +
                "\n" +
                "}\n").toString();
    }

    /**
     * Used by wrapApi to decide whether to add login fields. It prefers the bound WebView, then
     * jsManager's view, and returns null when neither exists.
     */
    private String getCurrentUrl() {
        if (mWebView != null) {
            return mWebView.getUrl();
        } else if (jsManager != null && jsManager.getWebView() != null){
            return jsManager.getWebView().getUrl();
        }
        return null;
    }

    private void runOnUiThread(Runnable action){
        ThreadUtils.runOnUiThread(action);
    }

    /**
     * valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
     * null. Both cases become false, as does any known name not present in the last built mFuns.
     */
    @Override
    public boolean isSupport(String func) {
        try {
            KinoMethod kinoMethod = KinoMethod.valueOf(func);
            return mFuns.containsKey(kinoMethod);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs the parent's processing first, then dispatches on KinoMethod.parse(func). Threading
     * differs by case: the share handlers and goToHomeTab are posted to the main handler, wrapApi
     * and setEnablePullRefresh go through runOnUiThread, and the rest run on the calling thread.
     * Several answering cases skip the reply when id is empty.
     */
    @Override
    public void processMsg(String func, String args, String id) {
        super.processMsg(func, args, id);
        switch (KinoMethod.parse(func)) {
            case alipay:
                aliPay();
                break;
            case clipboardGet://剪切板get
                // No reply is sent without an id. A null clipboard text is answered with an empty
                // string.
                if (!TextUtils.isEmpty(id)) {
                    CharSequence clip = ClipboardUtils.getText();
                    if (clip != null) {
                        String text = clip.toString();
                        // callLocal quotes text unless it parses as JSON. Clipboard content such
                        // as {"a":1} therefore reaches the page as an object, while hello arrives
                        // as the string "hello".
                        callLocal(id, text);
                    } else {
                        callLocal(id, "");
                    }
                }
                break;
            case clipboardSet://剪切板set
                try {
                    // A missing text key or unparsable args leaves the clipboard unchanged, and
                    // the exception is dropped.
                    JSONObject json = new JSONObject(args);
                    if (json.has("text")) {
                        ClipboardUtils.copyText(json.getString("text"));
                    }
                } catch (Exception e) {
                }
                break;
            case getUserInfo://获取登录user信息
                if (!TextUtils.isEmpty(id)) {
                    // The token is blanked on the object returned by copy() before it is
                    // serialized, so the reply carries an empty token field.
                    UserInfo userInfo = DataJavaModule.getUserInfo().copy();
                    userInfo.setToken("");
                    callLocal(id, new Gson().toJson(userInfo));
                }
                break;
            case getHeaders:
                if (!TextUtils.isEmpty(id)) {
                    Headers headers = HeaderInterceptor.jsHeaders();
                    // toMultimap keeps every value per header name. Only the first is sent, and a
                    // name with an empty list gets "". For example, a header with values a and b
                    // is sent as "a".
                    Map<String, List<String>> map = headers.toMultimap();
                    Map<String, String> kv = new HashMap<>();
                    for (String key : map.keySet()) {
                        List<String> valueList = map.get(key);
                        String value = "";
                        if (valueList.size() > 0) {
                            value = valueList.get(0);
                        }
                        kv.put(key, value);
                    }
                    callLocal(id, new Gson().toJson(kv));
                }
                break;
            case refreshUserInfo://强制登录一次(刷新用户信息)

                // Logged out: reply at once with the current user, token blanked. Logged in with a
                // top activity that is a LifecycleOwner: start a fresh account login and reply
                // from its success or error observer. Otherwise: reply with the current user.
                if (!TextUtils.isEmpty(id)) {
                    Logger.debug("refreshUserInfo start");
                    UserInfo userInfo = DataJavaModule.getUserInfo().copy();
                    if (!userInfo.isLogin()) {
                        Logger.debug("refreshUserInfo not loginned, return old data");
                        //用户未登录, 直接返回用户信息
                        userInfo.setToken("");
                        callLocal(id, new Gson().toJson(userInfo));
                    } else {
                        Logger.debug("refreshUserInfo requesting new data");
                        //用户已登录,登录获取最新用户信息
                        Activity topActivity = ActivityUtils.getTopActivity();
                        if (topActivity instanceof LifecycleOwner) {
                            // A new AccountViewModel is created for each request, and its LiveData
                            // is observed with the top activity as lifecycle owner.
                            AccountViewModel accountViewModel = new AccountViewModel();
                            accountViewModel.accountLogin("KinoBridge");
                            RxLiveData<UserInfo> liveData = accountViewModel.getAccountLoginLiveData();
                            LifecycleOwner lifecycleOwner = (LifecycleOwner) topActivity;
                            liveData.observe(lifecycleOwner, new DefaultObserver<UserInfo>() {
                                @Override
                                public void onChange(UserInfo userInfo) {
                                    // The freshly returned user is copied and its token blanked
                                    // before being sent back under the same id.
                                    UserInfo copy = userInfo.copy();
                                    copy.setToken("");
                                    callLocal(id, new Gson().toJson(copy));
                                    Logger.debug("refreshUserInfo success");
                                }
                            });
                            accountViewModel.getAccountLoginLiveData()
                                    .getErrorLiveData()
                                    .observe(lifecycleOwner, new DefaultObserver<Throwable>() {
                                        @Override
                                        public void onChange(Throwable throwable) {
                                            // On failure the page gets the copy taken before the
                                            // login started, with its token blanked, so it always
                                            // receives some user object.
                                            userInfo.setToken("");
                                            callLocal(id, new Gson().toJson(userInfo));
                                            Logger.debug("refreshUserInfo fail", throwable);
                                        }
                                    });
                        } else {
                            userInfo.setToken("");
                            callLocal(id, new Gson().toJson(userInfo));
                        }
                    }
                }
                break;
            case h5pay://h5支付
                pay(args, id);
                break;
            case hidePanelIcon:
                // bringToFront has an empty default body, so this does nothing unless the listener
                // overrides it.
                if (mOnWebRefreshListener != null) {
                    mOnWebRefreshListener.bringToFront();
                }
                break;
            case goToHomeTab:
                ThreadUtils.getMainHandler().post(() -> goToHomeTab(args));
                break;
            case happen://H5监听用户行为事件
                happen(args);
                break;
            case shareLink:
                ThreadUtils.getMainHandler().post(() -> shareLink(args));
                break;
            case shareLinkV2:
                ThreadUtils.getMainHandler().post(() -> shareLinkV2(args));
                break;
            case shareWeChatContact:
                ThreadUtils.getMainHandler().post(() -> shareWeChatContact(args));
                break;
            case shareWeChatLine:
                ThreadUtils.getMainHandler().post(() -> shareWeChatLine(args));
                break;
            case shareQQContact:
                ThreadUtils.getMainHandler().post(() -> shareQQContact(args));
                break;
            case shareQQZone:
                ThreadUtils.getMainHandler().post(() -> shareQQZone(args));
                break;
            case shareWeibo:
                ThreadUtils.getMainHandler().post(() -> shareWeibo(args));
                break;
            case shareContact:
                ThreadUtils.getMainHandler().post(() -> shareContact(args));
                break;
            case shareContactImage:
                ThreadUtils.getMainHandler().post(() -> shareContactImage(args));
                break;
            case shareCopyLink:
                ThreadUtils.getMainHandler().post(() -> shareCopyLink(args));
                break;
            case shareMore:
                ThreadUtils.getMainHandler().post(() -> shareMore(args));
                break;
            case shareSaveImage:
                ThreadUtils.getMainHandler().post(() -> shareSaveImage(args));
                break;
            case shareImage://直播间分享直播间
                ThreadUtils.getMainHandler().post(() -> shareImage(args));
                break;
            case navPop:
                // The page is closed only through jsManager. With only setContext's activity
                // bound, navPop does nothing.
                if (jsManager != null){
                    jsManager.finishActivity();
                }
                break;
            case openLiveWebView:
                openLiveWebView(args);
                break;
            case openAppWebView:
            // Both names take the same path: an ACTION_VIEW intent for the given url.
            case openSystemWebView:
                openAppWebView(args);
                break;
            case reportSa:
                // Both event and ops are required. ops must be a JSON object, otherwise
                // getJSONObject throws and the report is dropped silently.
                try {
                    JSONObject jsonObject = new JSONObject(args);
                    if (jsonObject.has("event") && jsonObject.has("ops")){
                        SaData saData = new SaData();
                        saData.setData(jsonObject.getJSONObject("ops"));
                        SaUtils.INSTANCE.track(jsonObject.getString("event"), saData);
                    }
                } catch (Exception e){
                }
                break;
            case toLiveFollow:
                // The raw args string goes straight to LiveBridge.toFollow without being parsed
                // here.
                LiveBridge.toFollow(args);
                break;
            case toLiveRoom:
                toLiveRoom(args);
                break;
            case userLogin:
                userLogin(id);
                break;
            case showDialog:
                showDialog(args, id);
                break;
            case toast:
                toast(args);
                break;
            case wrapApi:
                // wrapApi is started on the UI thread. The HTTP request itself is enqueued by
                // OkHttp and answered from its callbacks.
                runOnUiThread(() -> {
                    try {
                        wrapApi(args, id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case wechatPay:
                wechatPay();
                break;
            case initPay:
                initPay(id, args);
                break;
            case paySupport:
                if (!TextUtils.isEmpty(id)) {
                    callLocal(id, "{\"support\":true}");
                }
                break;
            case rpVerify:
                openRpVerify(id);
                break;
            case router:
                router(args, id);
                break;
            case setEnablePullRefresh:
                // The message is parsed only when a callback is set. enable defaults to true, so
                // args {} turns pull refresh on.
                if (callback != null) {
                    try {
                        JSONObject json = new JSONObject(args);
                        boolean enable = json.optBoolean("enable", true);
                        runOnUiThread(() -> {
                            callback.setEnablePullRefresh(enable);
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case areNotificationEnabled:
                areNotificationEnabled(id);
                break;
            case gotoNotificationSetting:
                gotoNotificationSettings();
                break;
            case openScan:
                openScan();
                break;
            case chargeLimit:
                openChargeLimitDialog(args);
                break;
            case startPK:
                showPkDialog();
                break;
            case openRechargeRewardDialog:
                openJsRechargeDialog(args);
                break;
            case isDeviceInVPN:
                if (!TextUtils.isEmpty(id)) {
                    // "true" and "false" parse as neither JSON object nor array, so callLocal
                    // quotes them and the page receives the strings "true" or "false" rather than
                    // booleans.
                    callLocal(id, DeviceUtils.isDeviceInVPN() ? "true" : "false");
                }
                break;
            // These names are accepted without any action at this level.
            case NONE:
            case reportUmeng:
            case savePicture:
                //不处理
                break;
            default:
                // Reached for parsed methods that have no case above. The call is only logged.
                Logger.error(String.format("收到未实现的js方法请求：%s(%s)", func, args));
                break;
        }
    }

    /**
     * Uses only mActivity, with no jsManager fallback. Missing code becomes 0 and missing msg
     * becomes "" through the opt getters.
     */
    private void openChargeLimitDialog(String str) {
        if (mActivity == null) return;
        try {
            JSONObject json = new JSONObject(str);
            int code = json.optInt("code");
            String msg = json.optString("msg");
            ChargeLimitHelper.INSTANCE.open(mActivity, code, msg);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing without roomId. from defaults to "web_view" here, unlike the script's
     * 'native_web'. With pop true, the web page is closed after the room is opened, through
     * jsManager if present, else by finishing mActivity.
     */
    private void toLiveRoom(String str) {
        try {
            JSONObject json = new JSONObject(str);
            if (json.has("roomId")) {
                String from = json.has("from") ? json.getString("from") : "web_view";
                LiveBridge.toLiveRoom(json.getInt("roomId"), from, 0,false,null,null,"",null,null, "{}");
                if (json.has("pop") && json.getBoolean("pop")) {
                    //直播间跳转完成, 关闭网页
                    if (jsManager != null) {
                        jsManager.finishActivity();
                    } else if (mActivity != null) {
                        mActivity.finish();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The callback replies {"success","code","msg"} under id once the SDK reports init. With
     * mActivity set, the SDK from setContext is used. Otherwise one is created from jsManager's
     * activity if needed. With neither, nothing is initialised and no reply is sent.
     */
    private void initPay(String id, String args) {
        try {
            PayCustomCallback payCustomCallback = new PayCustomCallback() {
                @Override
                public void onInit(boolean success, int code, String msg) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("success", success);
                        jsonObject.put("code", code);
                        jsonObject.put("msg", msg);
                        callLocal(id, jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            JSONObject json = new JSONObject(args);
            boolean custom = json.optBoolean("custom", false);
            if (mActivity != null) {
                mPaySdk.init(custom, payCustomCallback);
            } else if (jsManager != null) {
                if (mPaySdk == null) {
                    mPaySdk = ServiceProviders.INSTANCE
                            .getService(IPayService.class)
                            .createPaySdk(jsManager.getActivity());
                }
                mPaySdk.init(custom, payCustomCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only selects the pay method on the SDK. Nothing is sent back to the page.
     */
    private void wechatPay() {
        PayWayItem payWayItem = new PayWayItem(ISelectPayWay.PayWay.WE_CHAT_PAY);
        mPaySdk.setPayWay(payWayItem);
    }

    private void aliPay() {
        PayWayItem payWayItem = new PayWayItem(ISelectPayWay.PayWay.ALI_PAY);
        mPaySdk.setPayWay(payWayItem);
    }

    /**
     * Requires app_order, user_data and goods_name. A missing one throws, and the page gets a
     * PayResult with errorCode and resultCode -1 and the exception message. amount takes
     * precedence over total, so {"amount":100,"total":200} sets 100. With neither present, no
     * total is set.
     */
    private void pay(String content, final String id) {
        try {
            JSONObject json = new JSONObject(content);
            OrderItem orderItem = new OrderItem();
            orderItem.setAppOrder(json.getString("app_order"));
            if (json.has("amount")) {
                orderItem.setTotal(json.getInt("amount"));
            } else if (json.has("total")){
                orderItem.setTotal(json.getInt("total"));
            }
            orderItem.setUserData(json.getString("user_data"));
            orderItem.setGoodsName(json.getString("goods_name"));

            Logger.error(orderItem.toString());

            // Only onResult replies to the page. onPayFail sends nothing, so the page hears back
            // only through onResult.
            mPaySdk.sdkPay(orderItem, new PayResultListener() {
                @Override
                public void onPayFail(PayWayItem payWayItem) {
                }

                @Override
                public void onResult(PayResult payResult) {
                    callLocal(id, new Gson().toJson(payResult));
                }
            });
        } catch (Exception e) {
            Logger.error(e);
            PayResult payResult = new PayResult();
            payResult.setOrderId("");
            payResult.setErrorCode(-1);
            payResult.setResultCode(-1);
            payResult.setMsg(e.getMessage());
            //返回json对象
            callLocal(id, new Gson().toJson(payResult));
        }
    }

    /**
     * 分享
     * @param str 分享框链接 {"title":"这是标题", "url":"链接"}
     */
    private void shareLink(String str) {
        // Resolves an activity from mActivity or jsManager and returns quietly when neither gives
        // one. The parsing and dialog happen in KinoBridgeKtKt.shareLink.
        if (this.mActivity == null && jsManager == null) {
            return;
        }
        Activity activity = this.mActivity;
        if (activity == null) {
            activity = jsManager.getActivity();
        }
        if (activity == null) {
            return;
        }
        KinoBridgeKtKt.shareLink(activity, str);
    }

    /**
     * Does nothing when ShareBridge reports sharing unavailable. share_info is turned into a map
     * of ShareInfoItem by Gson and shown in a ShareDialog titled by dialog_title, which is empty
     * when missing. A missing share_info throws and is only printed, so no dialog opens and no
     * tracking is sent.
     */
    public void shareLinkV2(String str) {
        if (this.mActivity == null && jsManager == null) {
            return;
        }
        if (!ShareBridge.INSTANCE.canShare()) {
            return;
        }
        Logger.debug("shareLinkV2:" + str);
        Activity act = this.mActivity;
        if (act == null) {
            act = jsManager.getActivity();
        }
        try {
            JSONObject json = new JSONObject(str);
            String title = json.optString("dialog_title");
            JSONObject keys = json.getJSONObject("share_info");
            Gson gson = new Gson();
            Map<String, ShareInfoItem> map = gson.fromJson(keys.toString(), new TypeToken<Map<String, ShareInfoItem>>() {}.getType());
            ShareDialog.Companion.create(title, map, "h5")
                    .showAllowingStateLoss(ContextExtKt.getSupportFragmentManager(act), "ShareDialogForWeb");
            // The entry click is tracked after the dialog is shown, with a role label chosen by
            // whether the current user is the anchor.
            ShareSaUtils.INSTANCE.trackShareEnterClick("h5", LiveDAO.Companion.getInstance().isAnchor() ? "房主" : "观众");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * jsonData:{"title":"标题", "desc":"描述", "link":"链接", "thumb":"缩略图url", "image":"图片url"}
     */

    public void shareWeChatContact(String str) {
        // With image set, the full image is loaded at the 720 width and shared as an image.
        // Otherwise thumb is loaded as a thumbnail and a link card is shared. When both are empty,
        // loadImage returns without calling back, so nothing is shared and no message is shown.
        Activity act = this.mActivity == null ? jsManager.getActivity() : this.mActivity;
        try {
            JSONObject json = new JSONObject(str);
            String itemTitle = json.optString("title", "");
            String itemDesc = json.optString("desc", "");
            String itemLink = json.optString("link", "");
            String itemThumb = json.optString("thumb", "");
            String itemImage = json.optString("image", "");
            String wxAppId = ShareConfigUtils.INSTANCE.getWechatAppId();
            // Called when the target app is not installed. It fills {shareAppName} in the toast
            // text with the app's display string.
            Function1<Integer, Unit> unInstall = code -> {
                Pair shareAppName = new Pair<>("{shareAppName}", ResourceExtKt.getStringGlobal(R.string.share_wechat));
                Toasty.showShort(ResourceExtKt.getString2(R.string.share_no_install_toast, shareAppName));
                return Unit.INSTANCE;
            };
            if (itemImage.isEmpty()) {
                loadImage(itemThumb, true, it -> {
                    LantarexShareHelper.INSTANCE.shareWechatUrl(act, wxAppId, itemTitle, itemDesc, itemLink, it, unInstall);
                });
            } else {
                loadImage(itemImage, false, it -> {
                    LantarexShareHelper.INSTANCE.shareWechatImage(act, wxAppId, it, unInstall);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * jsonData:{"title":"标题", "desc":"描述", "link":"链接", "thumb":"缩略图url", "image":"图片url"}
     */

    public void shareWeChatLine(String str) {
        // Same flow as shareWeChatContact, but calling the line variants of the share helper for
        // both the link and image cases.
        Activity act = this.mActivity == null ? jsManager.getActivity() : this.mActivity;
        try {
            JSONObject json = new JSONObject(str);
            String itemTitle = json.optString("title", "");
            String itemDesc = json.optString("desc", "");
            String itemLink = json.optString("link", "");
            String itemThumb = json.optString("thumb", "");
            String itemImage = json.optString("image", "");
            String wxAppId = ShareConfigUtils.INSTANCE.getWechatAppId();
            Function1<Integer, Unit> unInstall = code -> {
                Pair shareAppName = new Pair<>("{shareAppName}", ResourceExtKt.getStringGlobal(R.string.share_wechat));
                Toasty.showShort(ResourceExtKt.getString2(R.string.share_no_install_toast, shareAppName));
                return Unit.INSTANCE;
            };
            if (itemImage.isEmpty()) {
                loadImage(itemThumb, true, it -> {
                    LantarexShareHelper.INSTANCE.shareWechatLineUrl(act, wxAppId, itemTitle, itemDesc, itemLink, it, unInstall);
                });
            } else {
                loadImage(itemImage, false, it -> {
                    LantarexShareHelper.INSTANCE.shareWechatLineImage(act, wxAppId, it, unInstall);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * jsonData:{"title":"标题", "desc":"描述", "link":"链接", "thumb":"缩略图url", "image":"图片url"}
     */

    public void shareQQContact(String str) {
        // The link case passes the thumb URL string as is, without loading it. The image case
        // first saves the image to a temporary file and passes the second element of its path
        // pair.
        Activity act = this.mActivity == null ? jsManager.getActivity() : this.mActivity;
        try {
            JSONObject json = new JSONObject(str);
            String itemTitle = json.optString("title", "");
            String itemDesc = json.optString("desc", "");
            String itemLink = json.optString("link", "");
            String itemThumb = json.optString("thumb", "");
            String itemImage = json.optString("image", "");
            String qqAppId = ShareConfigUtils.INSTANCE.getQqAppId();
            Function1<Integer, Unit> unInstall = code -> {
                Pair shareAppName = new Pair<>("{shareAppName}", ResourceExtKt.getStringGlobal(R.string.share_qq));
                Toasty.showShort(ResourceExtKt.getString2(R.string.share_no_install_toast, shareAppName));
                return Unit.INSTANCE;
            };
            if (itemImage.isEmpty()) {
                LantarexShareHelper.INSTANCE.shareQQUrl(act, qqAppId, itemTitle, itemDesc, itemLink, itemThumb, unInstall);
            } else {
                saveTempImage(itemImage, saveImageInfo -> {
                            LantarexShareHelper.INSTANCE.shareQQImage(act, qqAppId, saveImageInfo.path.getSecond(), unInstall);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * jsonData:{"title":"标题", "desc":"描述", "link":"链接", "thumb":"缩略图url", "image":"图片url"}
     */

    public void shareQQZone(String str) {
        // Same as shareQQContact with the zone variants. The image case also passes the title.
        Activity act = this.mActivity == null ? jsManager.getActivity() : this.mActivity;
        try {
            JSONObject json = new JSONObject(str);
            String itemTitle = json.optString("title", "");
            String itemDesc = json.optString("desc", "");
            String itemLink = json.optString("link", "");
            String itemThumb = json.optString("thumb", "");
            String itemImage = json.optString("image", "");
            String qqAppId = ShareConfigUtils.INSTANCE.getQqAppId();
            Function1<Integer, Unit> unInstall = code -> {
                Pair shareAppName = new Pair<>("{shareAppName}", ResourceExtKt.getStringGlobal(R.string.share_qq));
                Toasty.showShort(ResourceExtKt.getString2(R.string.share_no_install_toast, shareAppName));
                return Unit.INSTANCE;
            };
            if (itemImage.isEmpty()) {
                LantarexShareHelper.INSTANCE.shareQQZoneUrl(act, qqAppId, itemTitle, itemDesc, itemLink, itemThumb, unInstall);
            } else {
                saveTempImage(itemImage, it -> {
                    LantarexShareHelper.INSTANCE.shareQQZone(act, qqAppId, itemTitle, it.path.getSecond(), unInstall);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * jsonData:{"text":"文本", "image":"图片url"}
     */

    public void shareWeibo(String str) {
        // Text only when image is empty. Otherwise the image is loaded at the 720 width, not as a
        // thumbnail, and shared together with the text.
        Activity act = this.mActivity;
        if (act == null) {
            act = jsManager.getActivity();
        }
        try {
            JSONObject json = new JSONObject(str);
            String itemText = json.optString("text", "");
            String itemImage = json.optString("image", "");
            Function1<Integer, Unit> unInstall = code -> {
                Pair shareAppName = new Pair<>("{shareAppName}", ResourceExtKt.getStringGlobal(R.string.share_sina));
                Toasty.showShort(ResourceExtKt.getString2(R.string.share_no_install_toast, shareAppName));
                return Unit.INSTANCE;
            };
            if (itemImage.isEmpty()) {
                LantarexShareHelper.INSTANCE.shareSinaText(act, itemText, unInstall);
            } else {
                Activity finalAct = act;
                loadImage(itemImage, false, bitmap -> {
                    LantarexShareHelper.INSTANCE.shareSinaImageText(finalAct, itemText, bitmap, unInstall);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole JSON is mapped onto ShareInfoItem by Gson. The dialog opens only when the item is
     * non-null and the activity is a FragmentActivity.
     */
    public void shareContact(String str) {
        Activity act = this.mActivity;
        if (act == null) {
            act = jsManager.getActivity();
        }
        try {
            Gson gson = new Gson();
            ShareInfoItem item = gson.fromJson(str, ShareInfoItem.class);
            if (item != null && act instanceof FragmentActivity) {
                ShareContactDialog.Companion.create(item)
                        .showAllowingStateLoss(
                                ((FragmentActivity) act).getSupportFragmentManager(), "tag");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * jsonData:{"image":"图片url"}
     */
    public void shareContactImage(String str) {
        // Works only for a FragmentActivity. The saved image's path and its width and height are
        // handed to the contact dialog.
        Activity act = this.mActivity == null ? jsManager.getActivity() : this.mActivity;
        try {
            JSONObject json = new JSONObject(str);
            String itemImage = json.optString("image", "");
            if (act instanceof FragmentActivity) {
                saveTempImage(itemImage, img -> {
                    ShareContactDialog.Companion.create(0, "", "", img.path.getSecond(), img.size.getFirst(), img.size.getSecond())
                            .showAllowingStateLoss(
                                    ((FragmentActivity) act).getSupportFragmentManager(), "tag");
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * jsonData:{"link":"链接"}
     */

    public void shareCopyLink(String str) {
        // A missing link yields "" from optString, which is still copied, and the success toast
        // still shows.
        try {
            JSONObject json = new JSONObject(str);
            String itemLink = json.optString("link");
            ClipboardUtils.copyText(itemLink);
            Toasty.showShort(ResourceExtKt.getStringGlobal(R.string.share_link_copy_success_toast));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * jsonData:{"title":"标题", "text":"文本", "image":"图片url"}
     */
    public void shareMore(String str) {
        // Empty image shares plain text through the system chooser. Otherwise the image is saved
        // first, and the Uri element of the path pair goes into EXTRA_STREAM. The chooser title
        // comes from title.
        Activity act = this.mActivity == null ? jsManager.getActivity() : this.mActivity;
        try {
            JSONObject json = new JSONObject(str);
            String itemTitle = json.optString("title", "");
            String itemText = json.optString("text", "");
            String itemImage = json.optString("image", "");
            if (itemImage.isEmpty()) {
                //分享文本
                Intent textIntent = new Intent();
                textIntent.setAction(Intent.ACTION_SEND);
                textIntent.putExtra(Intent.EXTRA_TEXT, itemText);
                textIntent.setType("text/plain");
                textIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                act.startActivity(Intent.createChooser(textIntent, itemTitle));
            } else {
                //分享图片
                saveTempImage(itemImage, img -> {
                    Intent imgIntent = new Intent();
                    imgIntent.setAction(Intent.ACTION_SEND);
                    imgIntent.putExtra(Intent.EXTRA_STREAM, img.path.getFirst());
                    imgIntent.setType("image/*");
                    imgIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    act.startActivity(Intent.createChooser(imgIntent, itemTitle));
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * jsonData:{"image":"图片url"}
     */
    public void shareSaveImage(String str) {
        // If storage permission is already granted, saving starts at once. Otherwise permission is
        // requested through a FragmentActivity, and without one the no-permission toast shows. The
        // success toast appears when saving starts, not after the background save finishes.
        Activity act = this.mActivity;
        if (act == null) {
            act = jsManager.getActivity();
        }
        try {
            JSONObject json = new JSONObject(str);
            // A missing image gives null here, and loadImage returns early on null, so nothing is
            // saved.
            String itemImage = json.optString("image", null);
            final String[] storagePerms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (CompliancePermission.Companion.checkPermission(storagePerms)) {
                saveAlbumImage(itemImage);
                Toasty.showShort(ResourceExtKt.getStringGlobal(R.string.save_poster_success));
            } else if (act instanceof FragmentActivity) {
                new CompliancePermission((FragmentActivity) act)
                        .requirePermission("file", PermSceneEnum.DOWNLOAD_SHARE_POSTER, 1, false, false, true, true)
                        .subscribe(result -> {
                            if (result.isAllGranted()) {
                                saveAlbumImage(itemImage);
                                Toasty.showShort(ResourceExtKt.getStringGlobal(R.string.save_poster_success));
                            } else {
                                Toasty.showShort(R.string.no_storage_permission_poster);
                            }
                        });
            } else {
                Toasty.showShort(R.string.no_storage_permission_poster);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the image at the 720 width and writes it to the gallery on the single background pool
     * under the name tempImg.
     */
    private void saveAlbumImage(String url) {
        Activity act = this.mActivity;
        if (act == null) {
            act = jsManager.getActivity();
        }
        Activity finalAct = act;
        loadImage(url, false, bitmap -> {
            ThreadUtils.getSinglePool().execute(() -> {
                ImgUtils.INSTANCE.saveImageToGallery(finalAct, bitmap, "tempImg");
            });
        });
    }

    /**
     * Loads the image, saves it on the single background pool, then runs block on the main thread
     * with the saved path pair and the bitmap's width and height. block is never called when the
     * URL is empty or the load yields no bitmap.
     */
    private void saveTempImage(String url, Function<SaveImageInfo> block) {
        loadImage(url, false, bitmap -> {
            ThreadUtils.getSinglePool().execute(() -> {
                Pair<Uri, String> path = ImgUtils.INSTANCE.saveImage(bitmap, "tempImg");
                SaveImageInfo imageInfo = new SaveImageInfo(path, new Pair<>(bitmap.getWidth(), bitmap.getHeight()));
                if (block != null) {
                    ThreadUtils.getMainHandler().post(() -> {
                        block.invoke(imageInfo);
                    });
                }
            });
        });
    }

    /**
     * Returns early on a null or empty url, so block is never called in that case. A thumbnail
     * request asks QiniuUtils for the WIDTH_100 variant, otherwise WIDTH_720.
     */
    private void loadImage(String url, boolean thumb, Function<Bitmap> block) {
        if (url == null || url.isEmpty()) {
            return;
        }
        String finalImage = QiniuUtils.getVersionUrl(url, thumb ? QiniuUtils.WIDTH_100 : QiniuUtils.WIDTH_720);
        ImageLoad.INSTANCE.loadImage(GlobalContext.get(), finalImage, bitmap -> {
            // A failed load ends here silently, and block is never invoked.
            if (bitmap == null) return;
            final int MAX_SIZE = 120;
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            // Only thumbnails larger than 120 on either side are scaled. Anything else goes to
            // block directly on the loader's callback thread.
            if (thumb && (width > MAX_SIZE || height > MAX_SIZE)) {
                //截取缩略图
                ThreadUtils.getSinglePool().execute(() -> {
                    // Fits the longer side to 120 and keeps the aspect ratio. For example, 400x300
                    // gives scale 0.3 and a 120x90 bitmap.
                    float scale = (float) MAX_SIZE / Math.max(width, height);
                    Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap,
                            (int) (width * scale),
                            (int) (height * scale), true);
                    // The scaled bitmap goes back to the UI thread, and an exception from block is
                    // printed rather than propagated.
                    ThreadUtils.runOnUiThread(() -> {
                        try {
                            block.invoke(thumbBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                });
            } else {
                try {
                    block.invoke(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Gated on ShareBridge.canShare like the share handlers. Acts only when a home activity
     * exists: "home" or "profile" posts the matching tab event, then every open activity that is
     * not an IBaseHomeActivity is finished. Any other home_tab value still finishes those
     * activities.
     */
    public void goToHomeTab(String str) {
        if (mActivity == null && jsManager == null) {
            return;
        }
        if (!ShareBridge.INSTANCE.canShare()) {
            return;
        }
        Logger.debug("goToHomeTab:" + str);
        try {
            JSONObject json = new JSONObject(str);
            String homeTab = json.optString("home_tab");
            if (LiveBaseHook.homeExist()) {
                if (homeTab.equals("home")) {
                    EventBus.getDefault().post(new SetHomePageTabEvent());
                } else if (homeTab.equals("profile")) {
                    EventBus.getDefault().post(new SetProfileTabEvent());
                }
                List<Activity> list = ActivityUtils.getActivityList();
                for (Activity activity : list) {
                    if (!(activity instanceof IBaseHomeActivity)) {
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享图片
     *
     * @param str {"type":2, "title":"标题", "roomId":0, "path":"图片路径"}
     */
    private void shareImage(String str) {
        // type defaults to 2, title to "" and roomId to 0. The share starts only when hasString
        // accepts path. Errors are logged and go no further.
        if (this.mActivity == null && jsManager == null) {
            return;
        }
        if (!ShareBridge.INSTANCE.canShare()) {
            return;
        }
        Logger.debug("shareImage:" + str);
        Activity act = this.mActivity;
        if (act == null) {
            act = jsManager.getActivity();
        }
        try {
            JSONObject json = new JSONObject(str);
            int type;
            if (json.has("type")) {
                type = json.getInt("type");
            } else {
                type = 2;
            }
            String title;
            if (json.has("title")) {
                title = json.getString("title");
            } else {
                title = "";
            }
            int roomId;
            if (json.has("roomId")) {
                roomId = json.getInt("roomId");
            } else {
                roomId = 0;
            }
            if (hasString(json, "path")) {
                String path = json.getString("path");
                ShareBridge.INSTANCE.shareImage(act, roomId, path, "其他", type, title);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Sends data to the page callback registered under id. Text that is neither a JSON object nor
     * an array is quoted first. For example, hi becomes "hi", while {"a":1} is inserted as is. A
     * null data stays null and becomes the word null in the script.
     */
    @Override
    public void callLocal(final String id, String data) {
        boolean isJson = isJSONObject(data);
        boolean isJsonArray = isJSONArray(data);
        if (!isJson && !isJsonArray && data != null) {
            data = JSONObject.quote(data);
        }
        String format = "javascript:try{\n" +
                "\tvar cb = %s.__actions__[%s];\n" +
                "\tcb && cb(%s);\n" +
                "} catch (e){\n" +
                "\tconsole.log(e)\n" +
                "}";
        // id is pasted unquoted as the __actions__ key. For example, id 3 and data "hi" produce
        // var cb = kinoJsApi.__actions__[3]; cb && cb("hi");. A missing action means nothing is
        // called.
        format = String.format(format, getName(), id, data);

        final String finalFormat = format;
        try {
            // With a WebView bound, the answer is posted only through mActivity. If mActivity is
            // null while mWebView is set, the answer is dropped rather than sent through
            // jsManager.
            if (mWebView != null) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again inside the runnable because onDestroy may clear the
                            // view between posting and running.
                            if (mWebView != null) {
                                mWebView.evaluateJavascript(finalFormat, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                    }
                                });
                            }
                        }
                    });
                }
            } else if(jsManager != null){
                // When showLog returns true, the script is logged before execution.
                jsManager.runOnUi(() -> {
                    if (showLog()) {
                        Logger.debug(finalFormat);
                    }
                    jsManager.executeJsMethod(finalFormat);
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by the host. processMsg calls only bringToFront on it, for hidePanelIcon.
     */
    private OnWebRefreshListener mOnWebRefreshListener;

    public void setOnWebRefreshListener(OnWebRefreshListener listener) {
        mOnWebRefreshListener = listener;
    }

    public OnWebRefreshListener getWebRefreshListener() {
        return mOnWebRefreshListener;
    }

    /**
     * Of these methods, this class calls only bringToFront, whose default does nothing.
     */
    public interface OnWebRefreshListener {
        void onRefresh(boolean isRefresh);
        void onFinishWeb();
        void onBgTransparent();
        default void bringToFront() {

        }
    }

    /**
     * Clears the view, activity and listener so late callLocal calls find no view. The pay SDK is
     * released through onDestory and nulled. The bridge is then unregistered from EventBus,
     * matching the registration in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mWebView = null;
        mActivity = null;
        mOnWebRefreshListener = null;
        if (mPaySdk != null) {
            mPaySdk.onDestory();
            mPaySdk = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate() {
        // Registration is needed for onUserInfoUpdateEvent and onRpVerifyEvent to receive events,
        // so it must come before any userLogin or rpVerify request.
        EventBus.getDefault().register(this);
    }

    /**
     * Answers a pending userLogin at most once per stored id. The token is blanked on a copy only
     * when the stored user has one. Otherwise the stored object is serialized directly, and its
     * token is already empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        if (!TextUtils.isEmpty(mUserLoginId)) {
            UserInfo userInfo = DataJavaModule.getUserInfo();
            if (!TextUtils.isEmpty(userInfo.getToken())) {
                userInfo = userInfo.copy();
                userInfo.setToken("");
            }
            //仅仅需要回调,一次
            String id = mUserLoginId;
            // The id is cleared before replying, so a repeated update event does not answer the
            // same request twice.
            mUserLoginId = "";
            callLocal(id, new Gson().toJson(userInfo));
        }
    }

    /**
     * Stores the id before opening the login screen. The reply comes later from
     * onUserInfoUpdateEvent. With no activity available, no screen opens but the id stays stored.
     */
    private void userLogin(String id) {
        mUserLoginId = id;
        Activity act = mActivity;
        if (act != null) {
            LiveBridge.getLogin().toLogin(act, "网页#用户登录");
        } else if (jsManager != null && jsManager.getActivity() != null) {
            act = jsManager.getActivity();
            LiveBridge.getLogin().toLogin(act, "网页#用户登录");
        }
    }

    /**
     * Stores the id before looking for an activity, so it remains stored even when none is found
     * and the method returns. The auth page opens only when the service is available. The reply
     * comes from onRpVerifyEvent.
     */
    private void openRpVerify(String id) {
        mRpVerifyId = id;
        Activity act = this.mActivity;
        if (act == null && jsManager != null) {
            act = jsManager.getActivity();
        }
        if (act == null) {
            return;
        }
        IAppUiService service = ServiceProviders.INSTANCE.getService(IAppUiService.class);
        if (service != null) {
            service.toAuthPage();
        }

    }

    private void areNotificationEnabled(String id) {
        // The result is sent as {result:true} or {result:false} with an unquoted key. Unlike other
        // answers, it is sent even when id is empty.
        callLocal(id, "{result:" + NotificationUtils.areNotificationsEnabled(Utils.getApp()) +"}");
    }

    private void gotoNotificationSettings() {
        NotificationUtils.gotoNotificationSettings(Utils.getApp());
    }

    private void openScan() {
        LiveBridge.toScanPage();
    }

    /**
     * Answers {result:...} with the router's return value only when action is present, so without
     * action the page gets no reply. dismiss true additionally posts CloseWebViewEvent, whether or
     * not action was given.
     */
    private void router(String json, String cb) {
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.has("action")) {
                String action = obj.optString("action");
                boolean result = RouterHolder.INSTANCE.route(action, true);
                callLocal(cb, "{result:" + result + "}");
            }
            if (obj.has("dismiss") && obj.optBoolean("dismiss")) {
                EventBus.getDefault().post(new CloseWebViewEvent());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers a pending rpVerify once with the event's success flag, clearing the id before
     * calling back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRpVerifyEvent(RpVerifyEvent event) {
        if (!TextUtils.isEmpty(mRpVerifyId)) {
            //仅仅需要回调,一次
            String id = mRpVerifyId;
            mRpVerifyId = "";
            callLocal(id, "{result:" + event.getSuccess() +"}");
        }
    }

    /**
     * Opens url with an ACTION_VIEW intent from mActivity or jsManager's activity. Bad JSON, a
     * missing url, or a failed start are ignored silently.
     */
    private void openAppWebView(String str) {
        try {
            JSONObject json = new JSONObject(str);
            if (json.has("url")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(json.getString("url")));
                if (mActivity != null) {
                    mActivity.startActivity(intent);
                } else if (jsManager != null && jsManager.getActivity() != null) {
                    jsManager.getActivity().startActivity(intent);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the current top activity rather than mActivity or jsManager to open the in-app web
     * page.
     */
    private void openLiveWebView(String str) {
        try {
            JSONObject json = new JSONObject(str);
            if (json.has("url")) {
                String url = json.getString("url");
                WebHelper.INSTANCE.openWebActivity(ActivityUtils.getTopActivity(), url, null, false, "", 0, false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Posts a WebEvent only when hasString accepts type. extra falls back to "" when absent.
     */
    private void happen(String str) {
        try {
            JSONObject json = new JSONObject(str);
            if (hasString(json, "type")) {
                String type = json.getString("type");
                String extra;
                if (hasString(json, "extra")) {
                    extra = json.getString("extra");
                } else {
                    extra = "";
                }
                WebEvent webEvent = new WebEvent(type, extra);
                EventBus.getDefault().post(webEvent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the text as a long toast when hasString accepts text. Parse errors are logged.
     */
    private void toast(String str) {
        try {
            JSONObject json = new JSONObject(str);
            if (hasString(json, "text")) {
                String text = json.getString("text");
                Toasty.showLong(text);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Routes first and then posts StartPkEvent, so the opened screen can receive the event if it
     * subscribes in time.
     */
    private void showPkDialog() {
        RouterHolder.INSTANCE.route("zvod://badamlive/toPushActivity");
        EventBus.getDefault().post(new StartPkEvent());
    }

    /**
     * Acts only while the resolved activity is alive and is a FragmentActivity. config_id defaults
     * to 0, and a parse failure is logged but the dialog still opens with 0.
     */
    private void openJsRechargeDialog(String json) {
        if (this.mActivity == null && jsManager == null) {
            return;
        }
        Logger.debug("openJsRechargeDialog:" + json);
        Activity act = this.mActivity;
        if (act == null) {
            act = jsManager.getActivity();
        }
        if (ActivityUtils.isActivityAlive(act)) {
            int configId = 0;
            try {
                JSONObject object = new JSONObject(json);
                if (hasString(object, "config_id")) {
                    configId =  object.getInt("config_id");
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            if (act instanceof FragmentActivity) {
                IPayService service = ServiceProviders.INSTANCE.getService(IPayService.class);
                if (service != null) {
                    service.showRechargeWelfareDialog(((FragmentActivity) act).getSupportFragmentManager(), configId, 1);
                }
            }
        }
    }

    /**
     * Built lazily under the lock in getApiClient and reused by every wrapApi call on this bridge.
     * It uses OkHttp's default settings.
     */
    OkHttpClient wrapApiClient;
    private synchronized OkHttpClient getApiClient(){
        if(wrapApiClient == null){
            wrapApiClient = new OkHttpClient.Builder()
                    .build();
        }
        return wrapApiClient;
    }

    /**
     * Proxies an HTTP call for the page. It parses path, args and method, builds a form-body POST
     * or a query-string GET with HeaderInterceptor.headers(), adds login fields for matching
     * pages, and replies with the body or with a -99999 error object. Bad or empty path and an
     * unparsable URL return -99999 "bad params" at once.
     */
    private void wrapApi(String jsonData, String cb) {
        String path;
        JSONObject args;
        String method;
        try {
            JSONObject json = new JSONObject(jsonData);
            path = json.getString("path");
            args = json.optJSONObject("args");
            if (args == null) {
                args = new JSONObject();
            }
            // Only "POST", compared case-insensitively, builds a body. Any other method, including
            // an absent one that defaults to GET, is sent as GET.
            method = json.optString("method", "GET");
        } catch (Exception e) {
            Logger.error(String.format("Invoke wrapApi %s fail", jsonData), e);
            callLocal(cb, "{\"result\":-99999,\"message\":\"bad params\"}");
            return;
        }
        if(TextUtils.isEmpty(path)){
            Logger.error("request wrapApi with empty path. failed");
            callLocal(cb, "{\"result\":-99999,\"message\":\"bad params\"}");
            return;
        }

        final OkHttpClient client = getApiClient();

        Headers headers = HeaderInterceptor.headers();
        // optimizeUrl turns the page-supplied path into the URL that is then parsed. A null parse
        // result aborts with bad params.
        String url = optimizeUrl(path);

        Request.Builder builder = new Request.Builder()
                .headers(headers);

        HttpUrl httpUrl = HttpUrl.parse(url);
        if(httpUrl == null){
            L.d("KinoBridge", () -> String.format("HttpUrl.parse(%s) == null", url));
            callLocal(cb, "{\"result\":-99999,\"message\":\"bad params\"}");
            return;
        }
        HttpUrl.Builder httpBuilder = httpUrl.newBuilder();

        final boolean isPost = "POST".equalsIgnoreCase(method);

        UserInfo userInfo = DataJavaModule.getUserInfo();
        String currentUrl = getCurrentUrl();
        // 已登录且当前页面域名属于指定域名时，注入登录态信息
        if(currentUrl != null && userInfo.isLogin()){
            HttpUrl currentHttpurl = HttpUrl.parse(currentUrl);
            String currentHost = currentHttpurl!=null? currentHttpurl.host() : null;
            if(currentHost != null && currentHost.endsWith(".kino.example")){
                try {
                    args.put("open_id", userInfo.getOpenid());
                    args.put("token", userInfo.getToken());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        Request.Builder requestBuilder;
        if (isPost) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            // Each arg becomes a form field. Null from opt is skipped, and other values use
            // toString, so a JSON null becomes the text null.
            Iterator<String> it = args.keys();
            while (it.hasNext()){
                String key = it.next();
                Object valueObj = args.opt(key);
                if(valueObj!= null){
                    if(valueObj instanceof JSONArray){
                        JSONArray jsonArray = (JSONArray)valueObj;
                        for (int i=0; i< jsonArray.length();i++){
                            // Array values are expanded into repeated keys. For example,
                            // {"ids":[1,2]} posts ids=1 and ids=2.
                            formBuilder.add(key, jsonArray.opt(i).toString());
                        }
                    }else {
                        formBuilder.add(key, valueObj.toString());
                    }
                }
            }
            RequestBody body = formBuilder.build();
            requestBuilder = builder.post(body);
        } else {
            Iterator<String> it = args.keys();
            while (it.hasNext()){
                String key = it.next();
                Object valueObj = args.opt(key);
                if(valueObj!= null){
                    if(valueObj instanceof JSONArray){
                        JSONArray jsonArray = (JSONArray)valueObj;
                        for (int i=0; i< jsonArray.length();i++){
                            // Same expansion for GET, so {"ids":[1,2]} becomes ?ids=1&ids=2
                            // appended to any query already in the URL.
                            httpBuilder.addQueryParameter(key, jsonArray.opt(i).toString());
                        }
                    }else {
                        httpBuilder.addQueryParameter(key, valueObj.toString());
                    }
                }
            }
            requestBuilder = builder.get();
        }
        httpUrl = httpBuilder.build();
        Request request = requestBuilder.url(httpUrl).build();

        // OkHttp runs these callbacks off the UI thread. callLocal moves the answer onto the UI
        // thread itself.
        client.newCall(request).enqueue(new okhttp3.Callback(){
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.error("wrapApi call "+path+" fail", e);
                String msg = ResourceExtKt.getStringGlobal(R.string.live_detail_network_error);
                callLocal(cb, toErrorResult(-99999, msg));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status closes the response and answers with -99999 and the localized
                // network-error text.
                if (!response.isSuccessful()) {
                    Logger.error("wrapApi call "+path+" fail http " + response.code());
                    response.close();
                    String msg = ResourceExtKt.getStringGlobal(R.string.live_detail_network_error);
                    callLocal(cb, toErrorResult(-99999, msg));
                    return;
                }
                try {
                    // The body must parse as a JSON object. A non-object body throws JSONException
                    // and the page gets the -99999 error instead.
                    String string = response.body().string();
                    JSONObject jsonObject = new JSONObject(string);
                    int result = jsonObject.optInt("result");
                    String message = jsonObject.optString("message");
                    ZpThreadUtils.INSTANCE.runOnUiThread(() -> {
                        // When ChargeLimitHelper.open returns true for the result code and
                        // message, the page gets no answer. Otherwise the raw body string is
                        // forwarded unchanged.
                        if (!ChargeLimitHelper.INSTANCE.open(Utils.getApp(), result, message)) {
                            callLocal(cb, string);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    String msg = ResourceExtKt.getStringGlobal(R.string.live_detail_network_error);
                    callLocal(cb, toErrorResult(-99999, msg));
                }
            }
            // Builds {"result":...,"message":...}. It falls back to {} if building fails.
            private String toErrorResult(int result, String message) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("result", result);
                    json.put("message", message);
                    return json.toString();
                } catch (Exception e) {
                    return new JSONObject().toString();
                }
            }
        });
    }

    /**
     * True for a JSONObject or for text that parses as one. For example, "{}" gives true, while
     * "true" and "[1]" give false.
     */
    private static boolean isJSONObject(Object object) {
        if (object instanceof JSONObject) {
            return true;
        }
        if (object instanceof CharSequence) {
            try {
                new JSONObject(object.toString());
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * True for a JSONArray or for text that parses as one. callLocal uses it with isJSONObject to
     * decide whether to quote.
     */
    private static boolean isJSONArray(Object object) {
        if (object instanceof JSONArray) {
            return true;
        }
        if (object instanceof CharSequence) {
            try {
                new JSONArray(object.toString());
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Controls whether callLocal logs the generated script on the jsManager path.
     */
    @Override
    public boolean showLog() {
        // TODO: 1. 修改这里的返回值, 打开日志
        // TODO: 2. 建议仅仅在测试的时候打开日志
        // TODO: 3. 在正式发布的时候, 关闭, 因为日志参数可能包含敏感数据（如token）
        return false;
    }

    /**
     * Single-method callback used to chain image loading, saving and sharing steps.
     */
    public interface Function<T> {
        public void invoke(T data);
    }

    /**
     * Result of saveTempImage. path holds the saved image's Uri, used for intents, and a path
     * string, used by the share helpers. size holds the bitmap's width and height.
     */
    static class SaveImageInfo {
        public Pair<Uri, String> path;
        public Pair<Integer, Integer> size;
        public SaveImageInfo(Pair<Uri, String> path, Pair<Integer, Integer> size) {
            this.path = path;
            this.size = size;
        }
    }

    /**
     * Replaces the pull-refresh hook. Passing null makes later setEnablePullRefresh messages be
     * ignored.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
