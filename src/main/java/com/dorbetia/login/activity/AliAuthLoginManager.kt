/*
 * Runs a one-tap carrier phone login through the Aliyun number-auth SDK, plus a WeChat login, both
 * hosted on the SDK's LoginAuthActivity. init() creates the SDK helper once, hooks app-wide
 * activity callbacks and starts an environment check; a good result preloads the page, and any
 * failure makes isSupport() false. configAuthPage() styles the page and handles its click codes,
 * and getLoginToken() then installs a result listener and opens it. The singleton is its own
 * LifecycleOwner and ViewModelStoreOwner, driven by the auth activity's callbacks, so its LiveData
 * observers and EventBus subscription last only while that page is alive. WeChat, one-click and
 * revoked-account results all go through updateToken(), whose success closes the page.
 */
package com.dorbetia.login.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.event.login.RevokeCancelAccountEvent
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.LiveAppIdConstants
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.wechat.WeChatUtils
import com.dorbetia.login.event.WechatLoginEvent
import com.dorbetia.login.utils.LoginSaDataUtil
import com.dorbetia.resource.R
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.Utils
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.util.Locale
import net.lucode.hackware.magicindicator.buildins.UIUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class AliAuthLoginManager private constructor() : ViewModelStoreOwner, LifecycleOwner {
    /**
     * The holder object is initialised on the first call to instance(), and JVM class
     * initialisation creates exactly one manager.
     */
    private object SingleTon {
        val aliAuthLoginManager = AliAuthLoginManager()
    }

    companion object {
        const val TAG = "AliAuthLoginManager"
        const val TIME_OUT_LOGIN = 5000
        const val TIME_OUT_PRELOGIN = 5000
        fun instance(): AliAuthLoginManager {
            return SingleTon.aliAuthLoginManager
        }
    }

    /**
     * Set in init() before the lifecycle callbacks are registered; while it is null,
     * registerActivityLifecycleCallbacks() does nothing.
     */
    private var app: Application? = null
    private var authActivity: LoginAuthActivity? = null    // 阿里云授权页 Activity
    /**
     * Stays null until init() runs, so every use goes through a null-safe call and does nothing
     * before initialisation.
     */
    var phoneNumberAuthHelper: PhoneNumberAuthHelper? = null// 请求授权的帮助类，需要保持为全局变量
    var token: String? = null//取号成功后，获得的 token
    private var tokenResultListener: TokenResultListener? = null//授权回调处理的对象
    private var uiDelegate: UiDelegateImpl? = null
    /**
     * Reset to false after each getLoginToken() request.
     */
    var isAuthPageShowed: Boolean = false//授权页面是否拉起成功
    /**
     * Starts true and is only ever set to false, by a failed environment check or a failed page
     * preload. Nothing here sets it back, so once it is false, isSupport() stays false.
     */
    private var sdkAvailable = true//判断是否支持本机号码验证
    var accounViewModel: AccountViewModel? = null//微信登陆需要的账号相关
    /**
     * Reset to false by each configAuthPage(), so the privacy checkbox always opens unchecked. It
     * is then updated only by the checkbox click code.
     */
    private var isAuthAgreed = false//是否同意《隐私政策》和《用户协议》： false 默认未选中  true 选中
    /**
     * Recorded by getLoginToken() and passed as the source to every login-result report.
     */
    var from: String = ""

    /**
     * Safe to call more than once: only the first call, while the helper is null, registers
     * callbacks and builds the SDK helper. Later calls only refresh app.
     */
    fun init() {
        app = Utils.getApp()
        phoneNumberAuthHelper ?: run {
            //初始化实例
            registerActivityLifecycleCallbacks()
            phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(BaseUtils.getContext(),
                checkResultListener)
            //打印日志（线上版本调用需要关闭日志）
            if (DevConstants.DEBUG) {
                phoneNumberAuthHelper?.reporter?.setLoggerEnable(true)
            }
            //设置秘钥信息
            phoneNumberAuthHelper?.setAuthSDKInfo(LiveAppIdConstants.aliyunAuthSecret)
            //检查当前网络环境是否支持号码认证
            phoneNumberAuthHelper?.checkEnvAvailable(2)
        }
    }

    /**
     * A property initialiser, so it already exists when init() passes it to getInstance().
     * getLoginToken() later installs a different listener with setAuthListener().
     */
    private val checkResultListener: TokenResultListener = object : TokenResultListener {
        //初始化结果回调接口， 请求结果回调接口
        override fun onTokenSuccess(s: String?) {
            Log.d("fix_error", "onTokenSuccess $s")
            try {
                // A null or malformed result throws inside this try and is only printed, which
                // leaves sdkAvailable true. Any code other than the one checked here does nothing.
                val tokenRet = TokenRet.fromJson(s)
                if ("600024" == tokenRet.code) {//可以使用一键登录功能
                    accelerate()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onTokenFailed(s: String?) {
            Log.d("fix_error", "onTokenFailed $s")
            sdkAvailable = false
        }
    }

    //加速授权页面的拉起：在获取授权页需要时间的情况下提前调用交互不会等待，提高拉起授权页速度。
    private fun accelerate() {
        // Only the failure path does anything: it turns one-tap support off. Success leaves the
        // state unchanged.
        phoneNumberAuthHelper?.accelerateLoginPage(TIME_OUT_PRELOGIN,
            object : PreLoginResultListener {
                override fun onTokenSuccess(accessCode: String?) {

                }

                override fun onTokenFailed(s: String?, s1: String?) {
                    Log.d("fix_error", "accelerate onTokenFailed $s $s1")
                    sdkAvailable = false
                }
            })
    }

    //加载授权页面，然后判断是否能够一键登录成功的流程。
    fun getLoginToken(
        activity: Context,
        from: String,
        onNext: () -> Unit,
        onFail: (showToast: Boolean, errMsg: String?) -> Unit,
        onToken: (token: String) -> Unit,
    ) {
        this.from = from
        // If init() has not run, the helper is null and no callback is ever called, not even
        // onFail.
        phoneNumberAuthHelper?.run {
            // A new listener is built on every call and installed before the token request, so
            // results from this request reach this call's callbacks.
            tokenResultListener =
                LoginTokenResultListener(this, this@AliAuthLoginManager,
                    onFail,
                    onToken,
                    onNext)
            setAuthListener(tokenResultListener)
            getLoginToken(activity, TIME_OUT_LOGIN)
            isAuthPageShowed = false
        }
    }

    //判断当前环境是否支持一键登录
    fun isSupport(): Boolean {
        // All three checks must pass. Before init() it returns false because the helper is null,
        // and it also returns false when the SDK reports no carrier name.
        return sdkAvailable && phoneNumberAuthHelper != null && (phoneNumberAuthHelper!!.currentCarrierName != null)
    }

    //自定义授权页 ，每个控件都可以随意设置属性，不设置属性时，使用默认属性；
    //每个控件都可设置 android 原生属性（包括自定义载入，原生控件载入的属性都可以设置）
    fun configAuthPage(context: Activity) {
        isAuthAgreed = false
        val type = AccountManager.loginType
        // Login types 1 and 2 move every bottom offset 56 dp lower: number field 260 instead of
        // 316, slogan 234 instead of 290, button 144 instead of 200, privacy text 96 instead of
        // 152.
        val fromLogin = type == 1 || type == 2
        phoneNumberAuthHelper?.run {
            val authUIConfigBuilder = AuthUIConfig.Builder()
            authUIConfigBuilder.setLightColor(true)
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setNavHidden(true)
                .setLogoImgPath("live_wechat_login_logo")
                .setLogoWidth(130)
                .setLogoHeight(117)
                .setLogoOffsetY(32 + if (supportImmersiveStatusBar()) px2dip(BaseUtils.getContext(),
                    BarUtils.getStatusBarHeight()) else 0)
                .setNumberColor(Color.parseColor("#282828"))
                .setNumberSizeDp(28)
                .setNumFieldOffsetY_B(if (fromLogin) 260 else 316)
                .setSloganTextColor(Color.parseColor("#78767F"))
                .setSloganTextSizeDp(13)
                .setSloganOffsetY_B(if (fromLogin) 234 else 290)
                .setLogBtnToastHidden(true)
                .setLogBtnText(getStringGlobal(R.string.live2_phone_auth_login))
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSizeDp(17)
                .setLogBtnWidth(288).setLogBtnHeight(50)
                .setLogBtnLayoutGravity(1)
                .setLogBtnOffsetY_B(if (fromLogin) 144 else 200)
                .setLogBtnBackgroundDrawable(createDrawable(context))
                .setSwitchAccHidden(true)
                .setPrivacyState(isAuthAgreed)
                .setPrivacyBefore("已阅读并同意")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setAppPrivacyColor(Color.parseColor("#BBBBBB"),
                    Color.parseColor("#8E57FD"))
                .setPrivacyTextSizeDp(11)
                .setUncheckedImgPath("pay_privacy_bg_unselect")
                .setCheckedImgPath("pay_privacy_bg_select")
                .setCheckBoxWidth(14)
                .setCheckBoxHeight(14)
                .setPrivacyOffsetY_B(if (fromLogin) 96 else 152)
                .setPackageName(Utils.getApp().packageName)
                .setProtocolAction("com.mobile.auth.aliyun.AliAuthPrivacyH5Activity")
            // A slogan is set only for the three carrier codes recognised by getSloganText().
            // Otherwise the SDK's own slogan is kept.
            getSloganText()?.let { sloganText ->
                authUIConfigBuilder.setSloganText(sloganText)
            }
            // supportImmersiveStatusBar() returns true here, so the transparent, full-screen
            // branch is the one taken.
            if (supportImmersiveStatusBar()) {
                authUIConfigBuilder
                    .setStatusBarColor(Color.TRANSPARENT)
                    .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    .setWebViewStatusBarColor(Color.TRANSPARENT)
            } else {
                authUIConfigBuilder.setStatusBarColor(Color.WHITE)
            }
            setAuthUIConfig(authUIConfigBuilder.create())
            // Earlier XML configuration is removed before the custom layout is added, so
            // reconfiguring the page before each launch registers the layout again with the
            // current fromLogin, type and activity.
            removeAuthRegisterXmlConfig()
            addAuthRegisterXmlConfig(AuthRegisterXmlConfig.Builder()
                .setLayout(com.dorbetia.login.R.layout.layout_auth_login_config,
                    AuthPageViewDelegate(this@AliAuthLoginManager,
                        fromLogin,
                        type,
                        this,
                        context)).build())
            // Empty or malformed params become an empty JSON object, so optBoolean("isChecked")
            // then reads false and the checkbox is treated as unchecked.
            setUIClickListener { code: String?, _: Context?, params: String? ->
                val data: JSONObject? = try {
                    if (!TextUtils.isEmpty(params)) JSONObject(params) else null
                } catch (e: JSONException) {
                    null
                }
                val json = data ?: JSONObject()
                when (code) {
                    // 勾选协议复选框
                    "700003" -> {
                        this@AliAuthLoginManager.isAuthAgreed = json.optBoolean("isChecked")
                        // The choice is also saved to preferences, so it outlives this page.
                        LoginSPUtil.setPolicyAccept(this@AliAuthLoginManager.isAuthAgreed)
                    }
                    // 点击一键登录按钮
                    "700002" -> {
                        // The toast appears only while the terms are unaccepted. The click is
                        // reported in both cases.
                        if (!this@AliAuthLoginManager.isAuthAgreed) {
                            Toasty.showShort(R.string.live2_phone_auth_login_protocol)
                        }
                        LoginSaDataUtil.reportLoginPageClick("选择一键登录")
                    }
                }
            }
        }
    }


    /**
     * The listener is detached before the page is closed, so closing the page sends no further
     * result to the listener installed by getLoginToken().
     */
    fun quitPage() {
        phoneNumberAuthHelper?.run {
            //注销监听
            setAuthListener(null)
            //关闭页面
            quitLoginPage()
        }
    }

    //根据运营商获得不同标题栏的文字
    private fun getSloganText(): String? {
        return phoneNumberAuthHelper?.run {
            // This inner return leaves getSloganText() directly. A null helper gives null through
            // run, and an unknown or null carrier name gives null through else. The name is
            // upper-cased first, so "cmcc" matches too.
            return when (currentCarrierName?.uppercase(Locale.getDefault())) {
                "CMCC" -> {
                    getStringGlobal(R.string.live2_phone_auth_login_slogan_cmcc)
                }
                "CUCC" -> {
                    getStringGlobal(R.string.live2_phone_auth_login_slogan_cucc)
                }
                "CTCC" -> {
                    getStringGlobal(R.string.live2_phone_auth_login_slogan_ctcc)
                }
                else -> null
            }
        }
    }

    /**
     * Every callback ignores activities that are not LoginAuthActivity and forwards that page's
     * lifecycle events to lifecycleRegistry, so observers owned by this manager are active only
     * while the page is started.
     */
    private fun registerActivityLifecycleCallbacks() {
        app?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {
                if (activity is LoginAuthActivity) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
            }

            override fun onActivityStarted(activity: Activity) {
                if (activity is LoginAuthActivity) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                }
            }

            // Releases everything tied to this page instance. accounViewModel is nulled so the
            // next page's onActivityCreated wires fresh observers, because LiveData removes
            // observers once their owner reaches DESTROYED.
            override fun onActivityDestroyed(activity: Activity) {
                if (activity is LoginAuthActivity) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    uiDelegate?.cancel()
                    uiDelegate = null
                    authActivity = null
                    accounViewModel = null
                    unregisterEventBus()
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (activity is LoginAuthActivity) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                }
            }

            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                if (activity is LoginAuthActivity) {
                    // The activity is stored before EventBus registration, because
                    // onRevokeCancelAccountEvent compares against it as soon as events can arrive.
                    this@AliAuthLoginManager.authActivity = activity
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                    registerEventBus()
                    MultiLanguage.updateLanguage(activity,
                        "LoginAuthActivity.onActivityCreated")
                    ensureAccountViewModel()
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (activity is LoginAuthActivity) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    MultiLanguage.updateLanguage(activity,
                        "LoginAuthActivity.onActivityResumed")
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }
        })
    }

    /**
     * EventBus throws if an object is registered twice, so registration is checked first.
     * Unregistering below is guarded the same way.
     */
    private fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun createDrawable(context: Context): Drawable {
        return GradientDrawable().apply {
            // The 35 dp corner radius is converted to pixels for the current screen density.
            cornerRadius = UIUtil.dip2px(context, 35.0).toFloat()
            setColor(getColorGlobal(com.dorbetia.base.library.R.color.live_main_color))
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest dp. For example, 63 px at density 2.625
     * gives 24 + 0.5, which truncates to 24.
     */
    private fun px2dip(context: Context, pxValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * Created on first use and never cleared here, so ViewModelProvider returns the same
     * AccountViewModel to every auth page instance.
     */
    override val viewModelStore: ViewModelStore by lazy { ViewModelStore() }

    /**
     * Type 0 marks a WeChat login, both here and in onLoginSuccess(). Any other status only
     * cancels the UI delegate and shows the failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatLoginEvent(event: WechatLoginEvent) {
        uiDelegate?.cancel()
        if (event.status == BaseResp.ErrCode.ERR_OK) {
            updateToken(event.openid, event.token, 0)
        } else {
            Toasty.showShort(R.string.live2_login_wechat_login_fail)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            if (resp.code.isNullOrEmpty()) {
                //用户放弃登录
                uiDelegate?.cancel()
            } else {
                uiDelegate?.show()
                // A null Android ID is sent as an empty string.
                val androidID = LiveBaseHook.constants!!.getAndroidID("") ?: ""
                accounViewModel?.getWxId(WeChatUtils.appId, androidID, resp.code)
            }
        }
    }

    /**
     * POSTING mode is required because EventBus only lets a subscriber cancel delivery on the
     * posting thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onRevokeCancelAccountEvent(event: RevokeCancelAccountEvent) {
        // 只在自己的注册 Activity 上处理一次
        val topActivity = ActivityUtils.getActivityList()
            .firstOrNull { LiveBaseHook.isLoginActivity(it) }
        // The event is handled only when the first login activity in the activity list is this
        // manager's auth page. Delivery is then cancelled so lower-priority subscribers do not
        // handle it again.
        if (topActivity === authActivity) {
            updateToken(event.openid, event.token, event.loginType)
            EventBus.getDefault().cancelEventDelivery(event)
        }
    }

    /**
     * The toast and the page close happen only if the account service reports a logged-in user;
     * otherwise only the delegate is cancelled. Types other than 0, 1 and 2 close the page without
     * a toast.
     */
    private fun onLoginSuccess(type: Int) {
        uiDelegate?.cancel()
        if (AccountServiceWrapper.get().isLogin()) {
            when (type) {
                0 -> {
                    Toasty.showShort(R.string.live2_login_wechat_login_success)
                }
                1, 2 -> {
                    Toasty.showShort(R.string.live2_login_phone_code_success)
                }
            }
            //注销监听
            phoneNumberAuthHelper?.setAuthListener(null)
            //关闭页面
            phoneNumberAuthHelper?.quitLoginPage()
        }
    }

    private fun updateToken(openid: String, token: String, type: Int) {
        // Read before the update, so the report carries the login type in force before this login.
        val loginType = AccountManager.loginType
        LoginBridge.updateToken(openid, token, type).run {
            // Each call adds new observers owned by this manager. They stay until the auth page's
            // ON_DESTROY removes them.
            observe(this@AliAuthLoginManager) {
                phoneNumberAuthHelper?.hideLoginLoading()
                onLoginSuccess(type)
                LoginSaDataUtil.reportLoginResult(type, loginType, true, "", from)
            }
            errorLiveData.observe(this@AliAuthLoginManager) { t ->
                phoneNumberAuthHelper?.hideLoginLoading()
                uiDelegate?.cancel()
                LoginSaDataUtil.reportLoginResult(type, loginType, false, t.message ?: "", from)
            }
        }
    }

    /**
     * Created lazily on first access, which is either the first lifecycle callback for the auth
     * page or a read of lifecycle.
     */
    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Does nothing unless an auth page exists. WeChat authorisation starts first, and a delegate
     * bound to that page is created once and reused until the page is destroyed.
     */
    fun wechatLogin() {
        authActivity?.run {
            LiveBaseHook.Wechat.wechatAuthorize()
            uiDelegate ?: run {
                uiDelegate = UiDelegateImpl(authActivity!!)
            }
        }
    }

    /**
     * Runs only when accounViewModel is null, so each auth page wires these observers once. WeChat
     * id results log in with type 0, one-click results with type 2, and both error paths report a
     * failed login with the current login type.
     */
    private fun ensureAccountViewModel() {
        accounViewModel ?: run {
            accounViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
            accounViewModel!!.getWxIdLiveData.observe(this) {
                updateToken(it.openid, it.token, 0)
            }
            accounViewModel!!.getWxIdLiveData.errorLiveData.observe(this) { t ->
                uiDelegate?.cancel()
                LoginSaDataUtil.reportLoginResult(0,
                    AccountManager.loginType,
                    false,
                    t.message ?: "",
                    from)
            }
            accounViewModel!!.oneClickLoginLiveData.observe(this) {
                updateToken(it.openid, it.token, 2)
            }
            accounViewModel!!.oneClickLoginLiveData.errorLiveData.observe(this) { t ->
                AuditPunishUtil.login(t)
                phoneNumberAuthHelper?.hideLoginLoading()
                LoginSaDataUtil.reportLoginResult(2,
                    AccountManager.loginType,
                    false,
                    t.message ?: "",
                    from)
            }
        }
    }

    /**
     * Always true here. The logo offset and the status-bar settings in configAuthPage() depend on
     * it.
     */
    internal open fun supportImmersiveStatusBar(): Boolean {
        return true
    }
}
