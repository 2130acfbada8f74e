/*
 * Runs the launch screen: it decides whether to show the privacy consent dialog, a splash view or
 * nothing, then opens a deeplink target or the home screen and finishes. Navigation always goes
 * through the shared task Runnable. That task is run directly, posted with a delay on the
 * main-thread handler, fired by the splash view's onFinish, or replayed in onResume after a splash
 * tap. next() takes over once consent is settled and works out how much of the minimum splash time
 * is left, while onPrivacyPolicyAgree starts the setup that waits for consent. The isStop and
 * clickSplashView flags change what the task does, and onDestroy drops any pending post.
 */
package com.dorbetia.live.app.splash

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.dorbetia.android.utils.dp
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.common.IAutoFinishActivity
import com.dorbetia.gray.config.GrayConfigManager
import com.dorbetia.library.log.L
import com.dorbetia.live.app.App
import com.dorbetia.live.app.LiveHomeResumeManager
import com.dorbetia.live.app.LiveInitSys
import com.dorbetia.live.app.MainThreadIdleTask
import com.dorbetia.live.app.R
import com.dorbetia.live.app.SocialSDKIniter
import com.dorbetia.live.app.check.CheckProcess
import com.dorbetia.live.app.databinding.ActivitySplashBinding
import com.dorbetia.live.app.event.SplashNextEvent
import com.dorbetia.live.app.helper.BuglyHelper
import com.dorbetia.live.app.helper.PrivacySentryHelper
import com.dorbetia.live.app.policy.PrivacyPolicyDialogFragment
import com.dorbetia.live.app.push.UmengHelper
import com.dorbetia.live.app.utils.ApkCheckUtils
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.activity.deeplink.DeeplinkManager
import com.dorbetia.live.base.app.AppInitializer
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.RefreshTokenEvent
import com.dorbetia.live.base.helper.AppsFlyerHelper
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.AppTimeReport
import com.dorbetia.live.base.utils.CrashUtils
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.SysCheckUtils
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.screenHeight
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.base.utils.sa.DeviceUtils
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.base.wechat.WeChatUtils
import com.dorbetia.live.home.LiveHomeActivity
import com.dorbetia.live.home.dao.SaDAO
import com.dorbetia.live.home.manager.HomeTabManager
import com.dorbetia.live.home.manager.SettingsManager
import com.dorbetia.live.home.social.SocialManager
import com.dorbetia.live.home.utils.sa.LiveSaUtils
import com.dorbetia.live.home.utils.sa.RangersAppLogHelper
import com.dorbetia.live.share.ShareConfigUtils
import com.dorbetia.router.RouterHolder
import com.dorbetia.setting.dao.SettingDAO
import com.dorbetia.share.LantarexShareHelper
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.lorrelix.social.im.ease.EaseIM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.system.exitProcess

class SplashActivity : AppCompatBaseActivity(), IAutoFinishActivity {
    /**
     * Created on first use; only its isAgreePolicy flag is read, to decide whether a non-root
     * launch can simply finish.
     */
    private val saDAO: SaDAO by lazy { SaDAO() }
    /**
     * Set when the splash view is tapped; the tap cancels the pending task, and onResume clears
     * this flag and runs the task once the activity resumes again.
     */
    private var clickSplashView = false
    /**
     * Scoped to this activity through ViewModelProvider; used after consent to fetch device info
     * and to report network operator and type.
     */
    private val sysViewModel: SysViewModel by lazy {
        ViewModelProvider(this).get(
            SysViewModel::class.java
        )
    }
    private var hasShowPrivacyPolicyDialog = false //用来辨别弹隐私对话框的时候，判断一下要不要执行task任务
    /**
     * Consent state from SettingsManager, read in onCreate; it decides both the dialog and whether
     * the splash view may play, while saDAO's separate flag is used only by the early-finish
     * check.
     */
    private var isAgreePrivacyPolicy: Boolean = false
    /**
     * True between onStop and onStart; handleTask then skips navigation but still finishes the
     * activity.
     */
    private var isStop = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash theme is set before super.onCreate and before any content is attached, so the
        // window uses it from the start.
        setTheme(R.style.AppTheme_Splash)
        super.onCreate(savedInstanceState)
        AppTimeReport.reportOnSplashCreated()
        AppsFlyerHelper.onSplashCreated()
        ApkCheckUtils.init()

        SaUtils.track(
            SaPage.EnterSplash, SaData()
                .putString(SaCol.MESSAGE, "HomeActivity.exist=${homeExist()}")
                .putString(SaCol.STATUS_STRING, "isTaskRoot=${isTaskRoot()}")
        )

        // A non-root instance was started on top of an existing task; if consent was already given
        // it just finishes, otherwise it stays so the dialog can be shown. This return also skips
        // EventBus registration and binding inflation.
        if (!isTaskRoot) {
            L.d(TAG) { "onCreate: isTaskRoot=$isTaskRoot" }
            if (saDAO.isAgreePolicy) {
                finish()
                return
            }
        }
        // First access inflates the lazy binding; initViews and the tracking below read views from
        // it, so this must come before them.
        setContentView(binding.root)
        SplashManager.initConfig(this)
        // Registered so onRefreshTokenEvent can intercept refresh-token events while the splash is
        // alive; onDestroy unregisters.
        EventBus.getDefault().register(this)
        isAgreePrivacyPolicy = SettingsManager.isAgreePrivacyPolicy()
        initViews()
        try {
            SaUtils.track(
                SaPage.Splash,
                SaData()
                    .putString(SaCol.MESSAGE, "HomeActivity.exist=${homeExist()}")
                    .putString(SaCol.STATUS_STRING, "isTaskRoot=${isTaskRoot()}")
                    .putString(
                        SaCol.TIME_POINT,
                        TimestampUtils.formatTimestamp(System.currentTimeMillis())
                    )
                    .let {
                        // PARAM_0 is added only when the splash view reports a missing video view;
                        // otherwise the data passes through unchanged.
                        if (binding.splashView.videoViewNull) {
                            it.putString(SaCol.PARAM_0, "splashView.videoView==null")
                        } else {
                            it
                        }
                    }
                    .putFloat(SaCol.FLOAT_PARAM_0, DeviceUtils.density)
                    .putFloat(SaCol.FLOAT_PARAM_1, DeviceUtils.scaledDensity)
                    .also {
                        // The display queries have their own try so a failure is reported while
                        // the rest of the event is still tracked.
                        try {
                            val windowManager =
                                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val defaultDisplay = windowManager.defaultDisplay
                            val point = Point()
                            // getRealSize gives the full display, while displayMetrics below can
                            // leave out system decorations, so INT_PARAM_2/3 and INT_PARAM_4/5 may
                            // differ.
                            defaultDisplay.getRealSize(point)
                            it.putInt(SaCol.INT_PARAM_0, resources.configuration.orientation)
                            it.putInt(SaCol.INT_PARAM_1, defaultDisplay.rotation)
                            it.putInt(SaCol.INT_PARAM_2, point.x)
                            it.putInt(SaCol.INT_PARAM_3, point.y)
                            val displayMetrics: DisplayMetrics = resources.displayMetrics
                            val screenWidth: Int = displayMetrics.widthPixels
                            val screenHeight: Int = displayMetrics.heightPixels
                            it.putInt(SaCol.INT_PARAM_4, screenWidth)
                            it.putInt(SaCol.INT_PARAM_5, screenHeight)
                        } catch (throwable: Throwable) {
                            throwable.printStackTrace()
                            CrashUtils.reportCrash(throwable)
                        }
                        // These screenWidth and screenHeight are the imported extension
                        // properties, not the try block's locals, which are out of scope here;
                        // they are recorded even when the display query failed.
                        it.putInt(SaCol.INT_PARAM_6, screenWidth)
                        it.putInt(SaCol.INT_PARAM_7, screenHeight)

                    }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            CrashUtils.reportCrash(e)
        }


        //显示隐私政策框
        shouldShowPrivacyPolicyDialog(!isAgreePrivacyPolicy)

        // Only the Sahna and QazLive flavors get a background image; other flavors leave ivBg as
        // laid out.
        loadSahnaBg()
        // With the splash closed, the task runs right away, after the dialog or next() has already
        // been started above, unless next() already ran it and the activity is finishing.
        if (SysProperties.closeSplash.get() == true && !isFinishing) {
            //开启了直接跳转首页, 直接run task
            task.run()
        }
    }

    private fun loadSahnaBg() {
        when (DevConstants.FLAVOR) {
            Flavor.Sahna, Flavor.QazLive -> {
                binding.ivBg.visibility = View.VISIBLE
                binding.ivBg.setImageResource(R.drawable.live_splash_bg)
            }
            else -> {
                //Nothing
            }
        }
    }

    /**
     * Returns "true" or "false" for whether a LiveHomeActivity is in the activity list, or an
     * empty string if the lookup throws; the result only goes into tracking messages.
     */
    private fun homeExist(): String {
        return try {
            ActivityUtils.getActivityList().orEmpty().any { it is LiveHomeActivity }.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashUtils.reportCrash(e)
            ""
        }
    }

    /**
     * When show is false this goes through next(false, ...), which may already run the task and
     * finish the activity before the not-shown event is tracked.
     */
    private fun shouldShowPrivacyPolicyDialog(show: Boolean) {
        val data = SaData()
            .putString(
                SaCol.CHECK_RESULT,
                if (SysCheckUtils.isNewCheck) "过审" else "非过审",
            )
        if (show) {
            showPrivacyPolicyDialog()
            SaUtils.track(SaPage.UserAgreementPopupShow, data)
        } else {
            next(false, "已同意协议")
            SaUtils.track(SaPage.UserAgreementPopupNotShow, data)
        }
    }

    /**
     * Resizes the logos for QazLive, sets the logo images, then picks the default screen or the
     * splash view. The splash view is skipped on first launch, with a default config, before
     * consent, for teenager accounts, or when closeSplash is on; when it plays, its onFinish
     * drives navigation and toLiveHomeActivity returns early while it is visible.
     */
    private fun initViews(): ActivitySplashBinding {
        binding.apply {
            if (DevConstants.FLAVOR == Flavor.QazLive) {
                val params = ivLogo.layoutParams
                val params2 = ivBottom.layoutParams
                params.width = 155.dp
                params2.width = 250.dp
                ivLogo.layoutParams = params
                ivBottom.layoutParams = params2
            }
            ivLogo.setImageResource(R.drawable.live_splash_logo)
            ivBottom.setImageResource(R.drawable.live_splash_bottom_logo)
            val config = SplashManager.config
            if (
                LiveInitSys.isFirstLaunchApp ||
                config.isDefault() ||
                !isAgreePrivacyPolicy ||
                DataJavaModule.getUserInfo().teenager ||
                SysProperties.closeSplash.get() == true
            ) {
                showDefault()
            } else {
                splashView.listener = object : SplashView.Listener {
                    override fun onFinish() {
                        task.run()
                    }

                    // A tap cancels any posted task and records the click; navigation then waits
                    // until onResume sees the flag.
                    override fun onClick() {
                        AppTimeReport.resetSplashStayTime()
                        handler.removeCallbacks(task)
                        clickSplashView = true
                    }
                }
                splashView.visibility = View.VISIBLE
                splashView.show()
            }
        }
        return binding
    }

    private fun showDefault() {
        binding.apply {
        }
    }

    /**
     * Main-looper handler that carries the delayed task; onDestroy clears all its callbacks so no
     * post fires after the activity is gone.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single shared instance, so removeCallbacks(task) cancels exactly the copy that was posted.
     */
    private val task: Runnable = Runnable { handleTask() }

    private fun handleTask() {
        // Cancels a still-posted copy, so the task cannot run twice when it is triggered directly
        // while a delayed post is pending.
        handler.removeCallbacks(task)
        // 先保存上一次的语言
        val lastIsZh = MultiLanguage.getLanguage() == Language.ZH
        // 检查是否需要变语言
        if (SysCheckUtils.isNewCheck) {
            com.dorbetia.live.base.utils.language.MultiLanguage.setLanguage(
                "zh"
            )
        }
        L.d(TAG) {
            "handleTask isNewCheck=${SysCheckUtils.isNewCheck}, language=${MultiLanguage.getLanguage()}, lastIsZh=$lastIsZh"
        }
        val isZh = MultiLanguage.getLanguage() == Language.ZH
        // System config is reloaded only when the language really changed: with English before and
        // isNewCheck true, lastIsZh is false and isZh is true, so the route fires; if it was
        // already ZH nothing is fetched.
        if (lastIsZh != isZh) {
            // 语言不一致
            RouterHolder.routeAction("/getSysConfig")
        }
        if (!isStop) { //stop状态不直接跳转
            // An empty or missing deeplink leads to the home screen; a non-empty one is parsed and
            // handed to DeeplinkManager with the raw bundle.
            val deeplink = intent.getStringExtra(KEY_DEEPLINK)
            if (!deeplink.isNullOrEmpty()) {
               val uri =  Uri.parse(deeplink)
                val rawBundle = intent.getBundleExtra(KEY_RAW_BUNDLE)
                L.d(TAG) { "handleTask: $uri" }
                DeeplinkManager.handleDeeplink(this@SplashActivity, uri, rawBundle)
            } else {
                AppTimeReport.reportOnSplashToHome()
                LiveHomeActivity.start(this, "SplashActivity")
            }
        } else {
            AppTimeReport.reset()
        }
        // INT_PARAM_0 is the consent-handling duration from onPrivacyPolicyAgree, or -1 if that
        // did not run in this process; the other values are init times reported by other
        // components.
        SaUtils.track(
            SaPage.SplashToHome,
            SaData()
                .putString(
                    SaCol.CHECK_RESULT,
                    if (SysCheckUtils.isNewCheck) "CHECK" else "NORMAL"
                )
                .putBoolean(SaCol.IS_STOP, isStop)
                .putLong(SaCol.INT_PARAM_0, onPrivacyPolicyAgreeTime)
                .putLong(SaCol.INT_PARAM_1, UmengHelper.initPushTime)
                .putLong(SaCol.INT_PARAM_2, LiveSaUtils.agreePrivacyPolicyTime)
                .putLong(SaCol.INT_PARAM_3, SocialSDKIniter.getInitTime())
                .putLong(SaCol.INT_PARAM_4, EaseIM.initTime)
        )
        // Reached on every path, whether the task navigated, opened a deeplink or was stopped.
        finish()
    }

    /**
     * Called once consent is settled, with clickAgree telling whether the user just agreed; it
     * starts the wait for the home screen, reports device stats, then notifies EventBus
     * subscribers and LiveBaseHook observers.
     */
    internal fun next(clickAgree: Boolean, tag: String) {
        toLiveHomeActivity()
        reportDeviceStat()
        EventBus.getDefault().post(SplashNextEvent(clickAgree, tag))
        // postValue hands the value to the main thread later, so observers see it after this call
        // returns.
        LiveBaseHook.agreePrivacyLiveData.postValue(clickAgree)
    }

    override fun onResume() {
        super.onResume()
        AppInitializer.instance().onFirstFrameShow()
        try {
            SaUtils.track(
                SaPage.SplashResume,
                SaData()
                    .putString(SaCol.MESSAGE, "HomeActivity.exist=${homeExist()}")
                    .putString(SaCol.STATUS_STRING, "isTaskRoot=${isTaskRoot()}")
            )
        } catch (e: Exception) {
            e.printStackTrace()
            CrashUtils.reportCrash(e)
        }

        // Replays the navigation that a splash tap cancelled, now that the activity is resumed
        // again.
        if (clickSplashView) {
            clickSplashView = false
            task.run()
        }

    }

    override fun onStart() {
        super.onStart()
        isStop = false
    }

    override fun onStop() {
        super.onStop()
        isStop = true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppTimeReport.resetSplashStayTime()
        SaUtils.track(SaPage.SplashBack, SaData())
    }

    override fun onDestroy() {
        // Clears the CheckProcess listener and removes every handler callback and message, so a
        // delayed task cannot run after destruction.
        CheckProcess.setOnCheckListener(null)
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Waits out the rest of the minimum splash time, measured from app start. A config time of 0
     * falls back to MIN_TIME_DELAY: with 0 and the app started 1500 ms ago, delay is 2000 - 1500 =
     * 500 ms and the task is posted; at 2500 ms it is -500 and the task runs at once. After the
     * consent dialog there is no wait, and nothing happens while the splash view is visible, since
     * its onFinish runs the task.
     */
    private fun toLiveHomeActivity() {
        if (binding.splashView.visibility == View.VISIBLE) return //广告还没播放完
        val time = SplashManager.config.time.takeIf { time -> time != 0 } ?: MIN_TIME_DELAY
        val realTimeUsed = System.currentTimeMillis() - App.startTimestamp
        val delay = time - realTimeUsed //未播放广告的跳转时间
        if (delay <= 0 || hasShowPrivacyPolicyDialog) {
            task.run()
        } else {
            handler.postDelayed(task, delay)
        }
    }

    private fun showPrivacyPolicyDialog() {
        // Recorded so that a later toLiveHomeActivity runs the task without the minimum delay.
        hasShowPrivacyPolicyDialog = true
        val dialog = PrivacyPolicyDialogFragment.newInstance(supportFragmentManager)
        // Not cancelable, so the dialog cannot be dismissed by back or outside taps; only its
        // listener moves things on.
        dialog.isCancelable = false
        dialog.listener = SplashPrivacyPolicyListener(dialog, this)
        dialog.showAllowingStateLoss(supportFragmentManager, "PrivacyPolicyDialogFragment")
    }

    /**
     * Runs the setup that waits for consent, in this order, then stores the elapsed milliseconds
     * in the companion so handleTask can report them; further init is handed to delayInit.
     */
    internal fun onPrivacyPolicyAgree() {
        val startTime = System.currentTimeMillis()
        PrivacySentryHelper.agreePrivacy()
        //更新首页底部Tab
        HomeTabManager.updateCustomTab()
        BuglyHelper.agreePrivacyClick()
        val application = application
        LiveSaUtils.agreePrivacyPolicy(application, true)
        GrayConfigManager.agreePrivacyPolicy()
        WeChatUtils.init() //微信init
        val applicationContext = applicationContext as Application
        RangersAppLogHelper.init(applicationContext) //火山引擎
        LantarexShareHelper.initWeiBoSdk(applicationContext, ShareConfigUtils.weiBoAppId) //微博
        App.initPaySdk(applicationContext)
        sendAgreePrivacyPolicyBroadcast()
        SocialManager.preInit()
        CheckProcess.init(applicationContext)
        SettingDAO().agreePolicy()
        sysViewModel.getDeviceInfo() //获取设备信息
        delayInit()
        onPrivacyPolicyAgreeTime = System.currentTimeMillis() - startTime
    }

    /**
     * Wraps deferred work in MainThreadIdleTask, started through LiveHomeResumeManager. When it
     * runs, DelayInitTask is launched on Dispatchers.Default inside AppScope.mainScope, while
     * SocialSDKIniter.init runs directly on the Runnable's own thread.
     */
    private fun delayInit() {
        val source = MainThreadIdleTask(Runnable {
            AppScope.mainScope.launch(context = Dispatchers.Default) {
                DelayInitTask(this@SplashActivity).invoke(this)
            }
            SocialSDKIniter.init(applicationContext as App)
        }, 5000)
        LiveHomeResumeManager(listOf(source)).start(applicationContext as Application)
    }

    /**
     * Network type names lose their NETWORK_ prefix, e.g. NETWORK_WIFI is sent as WIFI. Failures
     * are only printed, not passed to CrashUtils.
     */
    private fun reportDeviceStat() {
        try {
            sysViewModel.reportDeviceStat(
                NetworkUtils.getNetworkOperatorName(),
                NetworkUtils.getNetworkType().name.replace("NETWORK_", "")
            )
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * Implicit broadcast with no extras; only its action tells receivers that consent was given.
     */
    private fun sendAgreePrivacyPolicyBroadcast() {
        val intent = Intent("com.dorbetia.live.AgreePrivacyPolicy")
        sendBroadcast(intent)
    }

    companion object {
        /**
         * Kept in the companion so it outlives this activity within the process; -1 means consent
         * handling has not run.
         */
        private var onPrivacyPolicyAgreeTime = -1L
        private const val KEY_DEEPLINK = "DEEPLINK"
        private const val KEY_RAW_BUNDLE = "RAW_BUNDLE"
        /**
         * Fallback minimum splash time, used when the config time is 0.
         */
        const val MIN_TIME_DELAY = 2000 //毫秒

        /**
         * @param deeplink Deeplink
         * @param extras need pass raw intent
         */
        fun start(context: Context, deeplink: Uri? = null, extras: Bundle? = null) {
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra(KEY_RAW_BUNDLE, extras ?: Bundle())
            // A null deeplink is stored as an empty string, and null extras as an empty Bundle, so
            // both extras are always present.
            intent.putExtra(KEY_DEEPLINK, deeplink?.toString() ?: "")
            context.startActivity(intent)
        }
    }

    /**
     * Priority 1 in POSTING mode runs on the posting thread ahead of default-priority subscribers.
     * greenrobot allows cancelEventDelivery only in POSTING handlers, and the cancel keeps
     * lower-priority subscribers from also handling this event, after resume is set and the
     * account is logged out.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    fun onRefreshTokenEvent(event: RefreshTokenEvent) {
        //收到refreshToken事件，直接登出
        L.i(TAG) { "onRefreshTokenEvent: url=${event.url}" }
        event.resume = true
        AccountManager.logout()
        EventBus.getDefault().cancelEventDelivery(event)
    }

    /**
     * Inflated on first access in onCreate; the early-finish path never touches it.
     */
    private val binding: ActivitySplashBinding by lazy { ActivitySplashBinding.inflate(layoutInflater) }
}
