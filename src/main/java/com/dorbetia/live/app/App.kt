/*
 * Sets up the process at startup. attachBaseContext records build and dev info, installs MultiDex
 * and hands lifecycle hooks to AppInitializer and SawaAppInitializer, then onCreate runs a long
 * ordered chain of SDK and manager setup. Most of that chain runs only in the main process, and
 * several SDKs wait until SettingsManager reports the privacy policy accepted; a non-main process
 * that has not agreed registers a receiver for an agree broadcast instead. A process-level
 * AppLifecycleObserver tracks foreground and background switches with the current activity list
 * and posts ApplicationEvent on the EventBus.
 */
package com.dorbetia.live.app

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex

import com.dorbetia.album.ImageSelector
import com.dorbetia.album.config.GlobalConfig
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.android.drawable.ZpGradientDrawable
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.BuildConfigUtil
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.film.FilmManager
import com.dorbetia.gray.config.GrayConfigManager
import com.dorbetia.library.log.L
import com.dorbetia.live.app.apm.PerformanceMonitor
import com.dorbetia.live.app.check.CheckProcess
import com.dorbetia.live.app.helper.AdFullLinkManager
import com.dorbetia.live.app.helper.LantarexDnsIniter
import com.dorbetia.live.app.helper.BuglyHelper
import com.dorbetia.live.app.helper.DelayConfigIniter
import com.dorbetia.live.app.helper.LocationHelper
import com.dorbetia.live.app.helper.NavHelper
import com.dorbetia.live.app.helper.PrivacySentryHelper
import com.dorbetia.live.app.helper.ZPDomainIniter
import com.dorbetia.live.app.lifecycle.LifecycleReportCallback
import com.dorbetia.live.app.splash.SplashManager
import com.dorbetia.live.app.youth.YouthModeManager
import com.dorbetia.live.base.activity.deeplink.DeeplinkManager
import com.dorbetia.live.base.api.Pay2Key
import com.dorbetia.live.base.app.AppInitializer
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.ApplicationEvent
import com.dorbetia.live.base.helper.AppsFlyerHelper
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.AppTimeReport
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.ChannelUtils
import com.dorbetia.live.base.utils.LiveAppIdConstants
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.faceunity.AuthpackUtil
import com.dorbetia.live.home.manager.HomeTabManager
import com.dorbetia.live.home.manager.SettingsManager
import com.dorbetia.live.home.recommend.LiveHomePrefetchHelper
import com.dorbetia.live.home.social.SocialManager
import com.dorbetia.live.home.utils.sa.LiveSaUtils
import com.dorbetia.live.home.utils.sa.RangersAppLogHelper
import com.dorbetia.live.share.ShareConfigUtils
import com.dorbetia.live.socket.AppSocketListener
import com.dorbetia.login.activity.LoginSPUtil
import com.dorbetia.protect.CrashProtect
import com.dorbetia.sawa.base.app.AppInitializer as SawaAppInitializer
import com.dorbetia.sawa.launch.AppLifecycleOnCreate
import com.dorbetia.sawa.launch.AppLifecycleOnMainIdle
import com.dorbetia.setting.dao.SettingDAO
import com.dorbetia.setting.helper.NavHelperHolder
import com.dorbetia.share.LantarexShareHelper
import com.dorbetia.teledata.SaUtils
import com.dorbetia.weibo.helper.ImageSelectorHelper
import com.blankj.utilcode.util.ActivityUtils
import com.lorrelix.pay.sdk.library.LantarexSdk

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

import org.greenrobot.eventbus.EventBus

class App : Application() {

    /**
     * BuildConfigUtil is filled before anything else runs. MultiDex.install follows
     * super.attachBaseContext because it needs the attached base context.
     */
    override fun attachBaseContext(base: Context) {
        Log.d(TAG, "attachBaseContext: ")
        BuildConfigUtil.init("release", 20001, "2.0.1", "com.dorbetia.live.kz", base.packageName)
        super.attachBaseContext(base)
        MultiDex.install(base)

        DevConstants.attachBaseContext(
            DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz"
        )
        PrivacySentryHelper.initOnAttachBaseContext(this, false)
        BuildConfigUtil.updateChannel(ChannelUtils.getChannel())
        // 记录系统启动的时间，先于的application的创建
        if (Companion.isMainProcess) {
            startTimestamp = System.currentTimeMillis()
            initAppTimeReport()
        }
        // The implementation is set before onAppAttachBaseContext is dispatched on the same
        // instance, and setLifecycle likewise comes before
        // SawaAppInitializer.onAppAttachBaseContext; swapping either pair would dispatch without
        // the hooks in place.
        AppInitializer.instance().setImpl(AppInitializerImpl())
        AppInitializer.instance().onAppAttachBaseContext(base)
        //生命周期
        SawaAppInitializer.setLifecycle(
            onCreate = AppLifecycleOnCreate(),
            onMainIdle = AppLifecycleOnMainIdle()
        )
        SawaAppInitializer.onAppAttachBaseContext(base)
    }

    /**
     * Installs AppTimeReport's hooks before its onAttachBaseContext runs. Each first-launch check
     * is true while the count is at most 1: a count of 1 gives true, 2 gives false.
     */
    private fun initAppTimeReport() {
        val dao = SettingDAO()
        AppTimeReport.getIsFirstLaunchToday = {
            dao.getAppOnCreatedCountToday() <= 1
        }
        AppTimeReport.getIsFirstLaunchTodayAfterAgreePolicy = {
            dao.getAppOnCreatedCountTodayAfterAgreePolicy() <= 1
        }
        AppTimeReport.reportLocation = { curAppNow ->
            LocationHelper.reportData(curAppNow)
        }
        AppTimeReport.onAttachBaseContext()
    }

    companion object {
        const val TAG = "App"
        /** 上次启动的时间 */
        var lastLaunchAppTimestamp = 0L

        /**
         * 程序启动的时间
         */
        var startTimestamp = 0L

        /**
         * Recomputed through Utils.isMainProcess() on every read, not cached.
         */
        private val isMainProcess: Boolean
            get() = Utils.isMainProcess()

        internal var isFirstActivity = true

        /**
         * Chooses the open3 or test credential pair by LiveInitSys.isOpen3(), stores both in
         * Pay2Key, then passes those same Pay2Key values to LantarexSdk; only the app id is
         * logged. onCreate calls it only in the main process after the privacy policy is agreed.
         */
        fun initPaySdk(application: Application) {
            val pay2Constants = if (LiveInitSys.isOpen3()) {
                LiveAppIdConstants.pay2LoginOpen3
            } else {
                LiveAppIdConstants.pay2LoginTest
            }
            Pay2Key.loginAppId = pay2Constants.appId
            Pay2Key.loginAppSecret = pay2Constants.secret

            LantarexSdk.getInstance().initApplication(
                application,
                Pay2Key.loginAppId,
                Pay2Key.loginAppSecret
            )

            L.d(
                TAG,
                "initPaySdk: Pay2Key.loginAppId=${Pay2Key.loginAppId}"
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate: ")
        // Loaded without a catch, so a missing library throws UnsatisfiedLinkError and onCreate
        // stops here.
        System.loadLibrary("msaoaidsec")
        CrashProtect.init()

        AndroidCommInit.init(this, DevConstants.DEBUG)

        // Resource ids and the typeface are handed to shared widgets before any UI code can use
        // them.
        ZpGradientDrawable.pressColorRes = R.color.base_press
        Toasty.bgColorRes = R.color.base_bg_toast
        Toasty.typeface = TypeFaceHelper.currentTypeface

        SocialSDKIniter.preInit(this)
        LiveIniter.initAppIdConst()
        LifecycleReportCallback.init()


        // Animator scale and launch timing are set up only in the main process.
        if (Companion.isMainProcess) {
            setValueScale()
            AppTimeReport.onAppCreated()
            AppTimeReport.addAppPoint()
        }
        // Read once and used for every privacy gate below; a policy accepted later in this launch
        // is not seen by these checks.
        val isAgreePrivacyPolicy = SettingsManager.isAgreePrivacyPolicy()
        BaseUtils.init(this)
        SawaAppInitializer.onAppCreate(this)
        L.d(TAG, "Application onCreate agree=$isAgreePrivacyPolicy process=${Utils.getProcessName()}")
        if (isAgreePrivacyPolicy) {
            PrivacySentryHelper.agreePrivacy()
        }
        if (isAgreePrivacyPolicy) {
            BuglyHelper.init(this, isAgreePrivacyPolicy)
        }
        AppInitializer.instance().onAppCreate(this)
        if (Companion.isMainProcess) {
            AppsFlyerHelper.onAppCreated(this)
            initDeeplinkInterceptor()
            // initPaySdk, RangersAppLogHelper and the WeiBo SDK start only after consent, while
            // LiveSaUtils and LiveIniter still run but receive the flag.
            if (isAgreePrivacyPolicy) {
                initPaySdk(this)
                RangersAppLogHelper.init(this)
                LantarexShareHelper.initWeiBoSdk(this, ShareConfigUtils.weiBoAppId)
            }
            PerformanceMonitor.init()
            LiveSaUtils.initSensorsDataSDK(this, isAgreePrivacyPolicy)
            LiveIniter.init(this, isAgreePrivacyPolicy)
            LiveInitSys.init()
        }
        if (isAgreePrivacyPolicy) {
            SocialSDKIniter.init(this)
        }
        if (Companion.isMainProcess) {
            YouthModeManager.init(this)
            // CheckProcess runs for every flavor except QazLive, and only with consent.
            if (DevConstants.FLAVOR != Flavor.QazLive && isAgreePrivacyPolicy) {
                CheckProcess.init(this)
            }
            // ZPDomainIniter.preInit runs before initAccountInfo and getSysConfig, and
            // ZPDomainIniter.init only after LantarexDnsIniter.onAppCreate; keep this order when
            // moving calls.
            ZPDomainIniter.preInit()
            initAccountInfo()
            getSysConfig(isAgreePrivacyPolicy)
            SplashManager.init(this)

            NavHelperHolder.spanListener = NavHelper.spanListener
            LantarexDnsIniter.onAppCreate()
            ZPDomainIniter.init()
            LiveHomePrefetchHelper.init(this)
            HomeTabManager.init()
            FilmManager.init()
            initAlbum()
            initServices()
            if (isAgreePrivacyPolicy) {
                HomeTabManager.updateCustomTab()
                SocialManager.preInit()
            }
        }

        // Posted in every process once setup is done; code 2 is posted from onTerminate and code 3
        // on going to background or on kill.
        EventBus.getDefault().post(ApplicationEvent(1))

        initLifecycleCallbacks()
        if (Companion.isMainProcess) {
            // ProcessLifecycleOwner sends ON_RESUME when the first activity resumes and ON_STOP
            // shortly after the last one stops, so the observer sees only app-level switches, not
            // each activity change.
            ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
        }

        // A non-main process that has not agreed waits for the agree broadcast instead.
        if (!Companion.isMainProcess && !isAgreePrivacyPolicy) {
            registerAgreePolicyBroadcastReceiver()
        }

        if (Companion.isMainProcess) {
            AppTimeReport.reportOnAppCreated()
            AdFullLinkManager.onAppCreated()
            SocketManager.receiveMessageListener = AppReceiveMessageListener()
            SocketManager.addListener(AppSocketListener.INSTANCE)
        }

        // Reads the stored time before updating it, so lastLaunchAppTimestamp keeps the previous
        // launch; swapping these two lines would make it equal this launch. This runs in every
        // process.
        lastLaunchAppTimestamp = LoginSPUtil.getLastLaunchTime()
        LoginSPUtil.updateLastLaunchTime()
    }

    private fun initDeeplinkInterceptor() {
        DeeplinkManager.setDeeplinkInterceptor(AppDeeplinkInterceptor())
    }

    /**
     * Returns at once in the main process, so only other processes register. RECEIVER_NOT_EXPORTED
     * limits the receiver to broadcasts from this app.
     */
    private fun registerAgreePolicyBroadcastReceiver() {
        if (Companion.isMainProcess) {
            return
        }
        val intentFilter = IntentFilter("com.dorbetia.live.AgreePrivacyPolicy")
        ContextCompat.registerReceiver(
            this,
            AgreePrivacyPolicyBroadcastReceiver(),
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Reapplies the app language after a system configuration change such as a locale switch.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MultiLanguage.updateLanguage(this, "app onConfigurationChanged")
    }

    /**
     * 不跟随系统字体变化
     */
    override fun getResources(): Resources? {
        // When the system font scale is 1.3, for example, the configuration is rewritten to 1 and
        // pushed back through updateConfiguration, so later calls find 1 and skip the update.
        val resources = super.getResources()
        if (resources != null && resources.configuration.fontScale != 1f) {
            val configuration = resources.configuration
            configuration.fontScale = 1f
            resources.updateConfiguration(
                configuration,
                resources.displayMetrics
            )
        }
        return resources
    }

    private fun initLifecycleCallbacks() {
        // AppLifecycleCallbacks receives activity lifecycle events in every process, since this
        // registration is not gated.
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks())
    }

    /**
     * Android calls onTerminate only in emulated environments, never on production devices, so
     * code 2 may never be posted.
     */
    override fun onTerminate() {
        EventBus.getDefault().post(ApplicationEvent(2))
        super.onTerminate()
    }

    /**
     * Starts the config fetch, then sets up delayed config, timestamps and the face auth store
     * from SysProperties.faceAuth; device info is requested only with consent.
     */
    private fun getSysConfig(isAgreePrivacyPolicy: Boolean) {
        val sysViewModel = SysViewModel()
        sysViewModel.getConfig()
        DelayConfigIniter.init()
        TimestampUtils.init()
        AuthpackUtil.writeStore(SysProperties.faceAuth.get())
        if (isAgreePrivacyPolicy) {
            sysViewModel.getDeviceInfo()
        }
        //初始化灰度配置
        GrayConfigManager.init(DataJavaModule.accountInfoStateFlow.filterNotNull().map {
            it.accountId
        }) {
        }
    }

    private fun initAccountInfo() {
        // AccountManager is set up before the isLogin check; a logged-in user is logged in again
        // with fromLaunch set.
        AccountManager.init()
        if (DataJavaModule.isLogin()) {
            AccountViewModel().accountLogin(fromLaunch = true, from = "initAccountInfo")
        }
    }

    /**
     * Created with the App instance, so it exists before onCreate adds it to ProcessLifecycleOwner
     * even though it is declared further down.
     */
    private val appLifecycleObserver = AppLifecycleObserver()

    /**
     * Lets outside code signal a kill; it posts the same ApplicationEvent code as going to
     * background, so subscribers cannot tell the two apart.
     */
    fun onKillProcess() {
        appLifecycleObserver.onKillProcess()
    }

    class AppLifecycleObserver : LifecycleObserver {
        companion object {
            const val TAG = "AppLifecycleObserver"
        }

        /**
         * Tracks the foreground switch through SaUtils with the activity list as the message.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onAppForeground() {
            L.i("app_info", TAG) {
                "应用进入前台"
            }
            // Builds one entry per non-null activity with its alive state; two activities give a
            // message like [[MainActivity, true], [DetailActivity, false]].
            val activityList =  ActivityUtils.getActivityList().filterNotNull().joinToString {
                "[${it.javaClass.simpleName}, ${ActivityUtils.isActivityAlive(it)}]"
            }
            SaUtils.track(SaPage.OnAppForeground, SaData().apply {
                putString(SaCol.MESSAGE, "[${activityList}]")
            })
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onAppBackground() {
            L.i("app_info", TAG) {
                "应用退后台"
            }
            val activityList = ActivityUtils.getActivityList().filterNotNull().joinToString {
                "[${it.javaClass.simpleName}, ${ActivityUtils.isActivityAlive(it)}]"
            }

            // Background tracking is followed by ApplicationEvent(3) on the EventBus.
            SaUtils.track(SaPage.OnAppBackground, SaData().apply {
                putString(SaCol.MESSAGE, "[${activityList}]")
            })
            EventBus.getDefault()
                .post(ApplicationEvent(3))
        }

        fun onKillProcess() {
            L.i("app_info", TAG) { "onKillProcess" }
            EventBus.getDefault()
                .post(ApplicationEvent(3))
        }
    }

    private fun setValueScale() {
        try {
            // Calls the static ValueAnimator.setDurationScale by reflection to set the animator
            // duration scale to 1 in this process; any reflection failure is printed and ignored,
            // leaving the scale unchanged.
            val c: Class<*>? = Class.forName("android.animation.ValueAnimator")
            if (c == null) {
                return
            }
            val clear = c.getDeclaredMethod("setDurationScale", Float::class.java)
                ?: return
            clear.isAccessible = true
            clear.invoke(c, 1.0f)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun initAlbum() {
        // Builds the album GlobalConfig from the main color, the current bold and number
        // typefaces, and ImageSelectorHelper's image engine and language hooks; ImageSelector
        // keeps it through initConfig.
        val builder = GlobalConfig.Builder()
        builder.mainColor = ContextCompat.getColor(
            this,
            com.dorbetia.base.library.R.color.live_main_color
        )
        builder.typeface = TypeFaceHelper.getCurrentBoldTypeface()
        builder.numTypeface = TypeFaceHelper.getCurrentNumberTypeface()
        builder.imageEngine = ImageSelectorHelper.glideImageEngine
        builder.language = ImageSelectorHelper.languageImpl
        val globalConfig: GlobalConfig = builder.create()
        ImageSelector.initConfig(globalConfig)
    }

    private fun initServices() {
    }
}
