/*
 * Holds the app's single WeChat SDK handle and routes login and share requests through it. init
 * must run before any other call, because api is lateinit and every path dereferences it. share
 * and authorize raise the requesting flag when a request goes out, and handleIntent lowers it when
 * WeChat calls back, so isRequesting reports whether a reply is pending. saWechat records a failed
 * install check to analytics.
 */
package com.dorbetia.live.base.wechat

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.dorbetia.android.utils.Toasty
import com.dorbetia.library.log.L
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.LiveAppIdConstants
import com.dorbetia.resource.R
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlin.jvm.JvmStatic

/**
 * 微信操作类
 */
object WeChatUtils {
    const val TAG = "WeChatUtils"

    /**
     * 微信接口实例
     */
    lateinit var api: IWXAPI

    /**
     * Raised when a request is sent and lowered when WeChat calls back through handleIntent or
     * when sending throws.
     */
    private var requesting = false

    /**
     * Captured once, when the object is first used, and passed to createWXAPI.
     */
    private val context = BaseUtils.getContext()

    var appId: String = ""

    /**
     * 注册应用
     */
    fun init(appId: String = LiveAppIdConstants.wx.wxId) {
        // Repeating init with the same ID is a no-op. Because appId starts empty, passing an empty
        // ID on the first call also returns here and leaves api uninitialized.
        if (TextUtils.equals(appId, this.appId)) {
            return
        }
        this.appId = appId
        api = WXAPIFactory.createWXAPI(context, appId, true)
        api.registerApp(appId)
        L.d(TAG) { "init: $appId" }
    }

    /**
     * 分享消息实现
     */
    fun share(req: SendMessageToWX.Req) {
        try {
            // The flag is raised before sending, so it is already set if the reply arrives
            // quickly, and it is dropped only when sendReq throws.
            requesting = true
            api.sendReq(req)
        } catch (e: Exception) {
            e.printStackTrace()
            requesting = false
        }
    }

    /**
     * 微信登录授权
     */
    fun authorize() {
        // 判断微信是否安装
        if (isWXAppInstalledAndSupported()) {
            val req = SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                // The SDK returns state unchanged in the SendAuth response, so the callback can
                // recognise this login request.
                state = "wechat_sdk"
            }

            api.sendReq(req)
            requesting = true
        } else {
            Toasty.showShort(R.string.live_base_wechat_tips)
            // Logs the failed install check under the authorize page.
            saWechat(SaPage.WechatAuthorize)
        }
    }

    fun saWechat(page: SaPage) {
        // The try/catch keeps analytics from crashing the caller. Reading api below throws if init
        // never ran, and in that case nothing is tracked.
        try {
            val data = SaData().apply {
                putString(SaCol.RESULT, "fail")
                putString(SaCol.PARAM_0, "::api.isInitialized=${::api.isInitialized}")
                putString(SaCol.PARAM_1, "api.isWXAppInstalled=${api.isWXAppInstalled}")
                putString(SaCol.PARAM_2, "api.wxAppSupportAPI=${api.wxAppSupportAPI}, Build.TIMELINE_SUPPORTED_SDK_INT=553779201")
                putString(SaCol.PARAM_3, "AppUtils.isAppInstalled(\"com.tencent.mm\")=${AppUtils.isAppInstalled("com.tencent.mm")}")
            }
            // getAppInfo may return null when WeChat is absent, so the version column is filled
            // only when info is available.
            AppUtils.getAppInfo("com.tencent.mm")?.apply {
                data.putString(SaCol.PARAM_4, versionName)
            }
            SaUtils.track(page, data)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 消息统一发送
     * @param context
     * @param obj 消息对象
     */
    fun share(context: Context, obj: MessageObject): Boolean {
        try {
            // 判断微信是否安装
            if (isWXAppInstalledAndSupported()) {
                // The flag is set before obj.share; if sharing throws, the flag is cleared and
                // false is returned.
                requesting = true
                obj.share(context, api)
                return true
            } else {
                Toasty.showShort(R.string.live_base_wechat_tips)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            requesting = false
        }
        return false
    }

    /**
     * 处理微信回调
     */
    @JvmStatic
    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler) {
        // Wraps the caller's handler so the pending flag is cleared on any incoming request or
        // response before the caller sees it.
        api.handleIntent(intent, object : IWXAPIEventHandler {
            override fun onReq(req: BaseReq?) {
                requesting = false
                handler.onReq(req)
            }

            override fun onResp(resp: BaseResp?) {
                requesting = false
                handler.onResp(resp)
            }
        })
    }

    @JvmStatic
    fun isRequesting(): Boolean {
        return requesting
    }

    /**
     * 判断微信是否安装
     */
    private fun isWXAppInstalledAndSupported(): Boolean {
        // Only checks installation; wxAppSupportAPI is read only for analytics in saWechat.
        return api.isWXAppInstalled
    }

    fun checkWXEntryActivity() {
        // Builds the class name from the app package plus wxapi.WXEntryActivity, the activity the
        // WeChat SDK calls back into. Class.forName throws if no such class exists, and otherwise
        // the activity is started with is_check set to true.
        val wxEntryActivity = Class.forName("${BaseUtils.getContext().packageName}.${"wxapi.WXEntryActivity"}")
        ActivityUtils.startActivity(Intent(BaseUtils.getContext(), wxEntryActivity).putExtra("is_check", true))
    }
}
