/*
 * Hosts the bottom-tab home screen. It refuses entry until the privacy policy is agreed and
 * diverts to the youth screen in youth mode. It keeps one cached fragment per tab and swaps them
 * with hide and show transactions, and keeps the status bar and bottom margins matched to the
 * selected tab. HomeTabController owns the tab list and icons and sends clicks back to onTabClick.
 * setItem is the single path for every tab change, whether from launch extras, clicks or EventBus
 * events. Red dots are recomputed from several LiveData sources and events, while dialogs are
 * queued on a main-thread handler. Going live runs login, real-name verification and permission
 * steps, resuming after each activity result.
 */
package com.dorbetia.live.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.floatview.FloatManager
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.filmMusic.utils.FilmMusicEventCase
import com.dorbetia.library.log.L
import com.dorbetia.live.DeepLinkCache
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.app.LiveInitSys
import com.dorbetia.live.app.MainThreadIdleTask
import com.dorbetia.live.app.SocialSDKIniter
import com.dorbetia.live.app.databinding.ActivityLiveHomeBinding
import com.dorbetia.live.app.splash.SplashActivity
import com.dorbetia.live.app.youth.YouthModeHomeActivity
import com.dorbetia.live.app.youth.YouthModeManager
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.bean.sys.Version
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.live.base.event.HomeLifecycleEvent
import com.dorbetia.live.base.event.IMLoginTypeChange
import com.dorbetia.live.base.event.OnBackPressEvent
import com.dorbetia.live.base.event.SetHomePageTabEvent
import com.dorbetia.live.base.event.SetProfileTabEvent
import com.dorbetia.live.base.event.ToBeAnchorEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.event.WebEvent
import com.dorbetia.live.base.policy.ChatRedDotManager
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.AppTimeReport
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.base.utils.sa.UserPropertyHelper
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.utils.toMap
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.emotion.EmotionViewModel
import com.dorbetia.live.event.GotoLiveEvent
import com.dorbetia.live.home.bean.HomeMediaSubTabEnum
import com.dorbetia.live.home.bean.HomeTab
import com.dorbetia.live.home.event.HomeOnCreateEvent
import com.dorbetia.live.home.event.HomeTabClickEvent
import com.dorbetia.live.home.event.OpenHomeTabEvent
import com.dorbetia.live.home.event.RefreshRoomListEvent
import com.dorbetia.live.home.event.SetMediaTabEvent
import com.dorbetia.live.home.filmMusic.HomeFilmMusicFragment
import com.dorbetia.live.home.live.LiveHomeFragment
import com.dorbetia.live.home.manager.ClipboardManager
import com.dorbetia.live.home.manager.HomeTabManager
import com.dorbetia.live.home.manager.OnlineRoomScrollManager
import com.dorbetia.live.home.manager.SettingsManager
import com.dorbetia.live.home.manager.UpdateCustomTabJob
import com.dorbetia.live.home.policy.CheckPolicyUpdateViewModel
import com.dorbetia.live.home.policy.PolicyUpdateModel
import com.dorbetia.live.home.policy.PrivacyPolicyUpdateDialogFragment
import com.dorbetia.live.home.profile.ProfileFragment2
import com.dorbetia.live.home.sa.HomeBundleKV
import com.dorbetia.live.home.social.SocialManager
import com.dorbetia.live.home.social.SocialTrackUtils
import com.dorbetia.live.home.tab.HomeTabController
import com.dorbetia.live.home.ui.ILiveHomeActivity
import com.dorbetia.live.home.utils.sa.HomeSaUtils
import com.dorbetia.live.home.view.LiveHomeGuideView
import com.dorbetia.live.living.LivingManager
import com.dorbetia.live.push.activity.LivePushPlayActivity
import com.dorbetia.live.push.activity.auth.RpAuthAgreementActivity
import com.dorbetia.live.push.manager.RenderManager
import com.dorbetia.live.room.officialRoom.OfficialChannelManager
import com.dorbetia.music.mediasession.MusicSessionService
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.setting.dialog.AppUpgradeDialog
import com.dorbetia.setting.dialog.SystemNotificationOpenDialog
import com.dorbetia.teledata.SaUtils
import com.dorbetia.weibo.WeiboAccountManager
import com.dorbetia.weibo.home.WeiboFlowFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.ui.conversation.LiveMessageFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveHomeActivity : RTLSupportActivity(), ILiveHomeActivity,
    com.dorbetia.live.base.activity.home.ILiveHomeActivity {

    private val sysViewModel: SysViewModel by viewModels()
    private val accountViewModel: AccountViewModel by viewModels()
    private val checkPolicyUpdateViewModel: CheckPolicyUpdateViewModel by viewModels()
    private val emotionViewModel: EmotionViewModel by viewModels()
    /**
     * Assigned in onCreate before the youth-mode check and before initFragments; newFragment
     * passes it to the film-music fragment, so no fragment may be built before that assignment.
     */
    private lateinit var bundleKv: HomeBundleKV

    /**
     * Main-looper handler used only to delay dialogTask; onPause removes that task and onDestroy
     * drops every callback it still holds.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Tab requested by the launch intent; set to null when it is missing or not in tabList, and
     * then showTab may fill it with the configured start tab.
     */
    private var toTab: HomeTab? = null
    /**
     * Fragments keyed by their position in tabList. initFragments fills every slot, and setItem
     * refills a missing one and rejects indices at or beyond its size.
     */
    val fragmentArray = SparseArray<Fragment>(5)
    private val dialogStrategy = LiveHomeDialogStrategy(this)
    private val binding: ActivityLiveHomeBinding by viewBinding(true)
    /**
     * Read through the controller on every access, so it reflects the controller's list at the
     * moment of the call rather than a snapshot.
     */
    private val tabList: List<HomeTab> get() = homeTabController.tabList

    /**
     * Index into tabList of the tab last shown by setItem; restored from KEY_INDEX on recreation
     * and written back in onSaveInstanceState.
     */
    var curIndex = 0
        private set

    /**
     * Built on first use, which happens in onCreate through tabList; bottom-bar clicks are routed
     * from it to onTabClick.
     */
    private val homeTabController: HomeTabController by lazy {
        HomeTabController(
            this,
            binding,
            ::onTabClick
        )
    }

    /**
     * Bottom navigation-bar inset captured by the insets listener; updateFragmentContainer uses it
     * as the container's bottom margin for every tab except FILM_MUSIC.
     */
    private var navBottom = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without consent the splash screen takes over, and this activity finishes before it
        // inflates a layout or registers for any event.
        if (!SettingsManager.isAgreePrivacyPolicy()) {
            //未同意隐私政策则弹出
            SplashActivity.start(this)
            finish()
            return
        }
        // Also runs from onNewIntent, so a relaunch that carries KEY_CHECK_UPDATE can raise the
        // upgrade dialog again.
        checkAppUpdateIfNeed(intent)

        AppTimeReport.reportOnHomeCreated()

        setContentView(binding.root)
        //内容延伸到底部导航栏区域
        val systemUiVisibility = window.decorView.systemUiVisibility
        // The layout is allowed to extend behind the navigation bar; the insets listener below
        // then lifts the bottom bar and the container by the bar's height.
        window.decorView.systemUiVisibility =
            systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        // Stores the bottom navigation inset and, when it is non-zero, applies it as the bottom
        // bar's margin and recomputes the container margin for the current tab. A zero inset
        // leaves earlier margins unchanged. The insets are returned as received, so child views
        // still get them.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, OnApplyWindowInsetsListener { _, insets: WindowInsetsCompat ->
            val navigationInsets =
                insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            navBottom = navigationInsets.bottom
            if (navigationInsets.bottom != 0) {
                binding.layoutBottom.updateViewBottomMargin(navigationInsets.bottom)
                updateFragmentContainer(currentTab())
            }
            insets
        })

        // Only the index survives recreation. It tells the first setItem which fragment to hide,
        // while showTab still picks the tab from the intent or the start tab.
        if (savedInstanceState != null) {
            curIndex = savedInstanceState.getInt(KEY_INDEX, 0)
        }
        // Missing extras become an empty bundle and missing strings become empty strings, so
        // HomeTab.of always receives a non-null key.
        val extras = intent.extras ?: Bundle()
        val from = extras.getString(KEY_FROM) ?: ""
        val startFrom = extras.getString(KEY_START_FROM) ?: ""
        val startFromDetail = extras.getString(KEY_START_FROM_DETAIL) ?: ""
        toTab = HomeTab.of(extras.getString(KEY_TAB) ?: "")
        // A null result, or a tab the controller does not list, is dropped here so that showTab
        // falls back to the configured start tab.
        if (!tabList.contains(toTab)) {
            toTab = null
        }

        val subTabJson = extras.getString(KEY_SUB_TAB)
        // Arriving from "LanguageActivity" requests an account login through the view model before
        // the rest of setup.
        if ("LanguageActivity" == from) {
            accountViewModel.accountLogin(from = "LanguageActivity")
        }

        L.d(TAG) {
            "onCreate: intent.extras=${intent?.extras?.toMap()}"
        }

        // Holds the launch parameters for the home analytics call and for the film-music fragment
        // built in newFragment.
        bundleKv = HomeBundleKV(from, startFrom, startFromDetail, toTab, subTabJson, extras)
        // In youth mode the home is reported with the youth flag and the youth screen is started.
        // This activity is not finished, and it builds no views, observers or EventBus
        // registration.
        if (YouthModeManager.isOpenYouthMode) {
            //青少年模式，只显示模式选择界面
            HomeSaUtils.liveHome(bundleKv, toTab, true)
            YouthModeHomeActivity.start(this)
            return
        }

        SocialManager.init()
        FloatManager.setHostActivity(this)

        initViews()
        HomeSaUtils.liveHome(bundleKv, toTab)
        observe()
        request()
        // Registration happens only after the first tab is shown, so tab events posted before this
        // point never reach the handlers below. The create events are posted after registration.
        EventBus.getDefault().register(this)
        EventBus.getDefault().post(HomeOnCreateEvent())
        EventBus.getDefault().post(HomeLifecycleEvent(HomeLifecycleEvent.Event.ON_CREATE))
        reportDrawn()
        //补发缓存的页面
        lifecycleScope.launch {
            delay(3500)
            handleDeepLink("onCreate")
        }
        lifecycleScope.launch {
            delay(2000)
            SystemNotificationOpenDialog.show(supportFragmentManager)
        }
    }

    /**
     * Writes the margin only when it differs. It then reassigns layoutParams to itself, because
     * that setter requests a new layout and changing the field alone does not. The view's params
     * must be MarginLayoutParams, or the cast throws.
     */
    private fun View.updateViewBottomMargin(bottomMargin: Int) {
        if ((layoutParams as ViewGroup.MarginLayoutParams).bottomMargin == bottomMargin) {
            return
        }
        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottomMargin
        layoutParams = layoutParams
    }


    /**
     * Clearing the bundle after super drops the saved fragment and view state, so on recreation
     * there are no fragments to restore and recoverFragment builds fresh ones; only KEY_INDEX is
     * kept.
     */
    override fun onSaveInstanceState(outState: Bundle) { // don't save the fragment state
        super.onSaveInstanceState(outState)
        outState.clear()
        outState.putInt(KEY_INDEX, curIndex)
    }

    /**
     * Stops DeepLinkCache from collecting more links, routes each cached entry in the order
     * getCaches returns them, then clears the cache so no link is routed twice.
     */
    private fun handleDeepLink(from: String) {
        DeepLinkCache.stopCache()
        DeepLinkCache.getCaches().forEach {
            RouterHolder.route(it)
        }
        DeepLinkCache.clear()
    }

    /**
     * Only the update check reacts to a new intent. Its tab extras are not applied, and because
     * setIntent is not called, getIntent (and so newFragment) still sees the original intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkAppUpdateIfNeed(intent)
    }

    /**
     * Compares the "new" field of the server's "version" config with the installed version name; a
     * positive compareVersion result opens the upgrade dialog. A missing config does nothing, and
     * in debug builds an up-to-date result shows a toast with both values.
     */
    private fun checkAppUpdateIfNeed(intent: Intent?) {
        if (intent != null && intent.getBooleanExtra(KEY_CHECK_UPDATE, false)) {
            val appVersionName = AppUtils.getAppVersionName()
            val startUpConfig = SysConfigUtil.get<Version>("version", Version::class.java)
            //检查版本
            startUpConfig?.apply {
                if (Version.compareVersion(new, appVersionName) > 0) {
                    // 有新版本
                    AppUpgradeDialog.show(supportFragmentManager)
                } else {
                    if (DevConstants.DEBUG) {
                        Toasty.showShort("客户端配置version.new=${startUpConfig.new}, appVersion=${appVersionName}, 不需要更新")
                    }
                }
            }
        }
    }


    /**
     * 上报首页drawn时间点
     */
    private fun reportDrawn() {
        // Registers a one-shot pre-draw listener. On the first frame it removes itself if the
        // observer is still alive and reports the drawn time. Returning true lets that frame draw.
        this.window?.decorView?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                this@LiveHomeActivity.window?.decorView?.viewTreeObserver?.let {
                    if (it.isAlive) {
                        it.removeOnPreDrawListener(this)
                    }
                    AppTimeReport.reportOnHomeDrawn()
                }
                return true
            }
        })
    }

    /**
     * uiEnable turns true here, before the tabs are built, so onTabClick ignores clicks until
     * fragments exist. ivHomeTopBg shows only for the QazLive flavor.
     */
    private fun initViews() {
        binding.ivHomeTopBg.isVisible = DevConstants.FLAVOR == Flavor.QazLive
        initFragments()
        uiEnable = true
        homeTabController.initViews()
        showTab()
    }

    /**
     * With no usable tab from the intent, the configured start tab is taken if it is listed;
     * anything else, null included, lands on Home. force = true makes setItem run even when
     * curIndex already matches the target, as it can on first start with index 0.
     */
    private fun showTab() {
        //启动时如果没有参数指定显示的tab，则显示首选的Tab
        if (toTab == null) {
            val homeStartTab = HomeTabManager.getHomeStartTab()
            if (tabList.contains(homeStartTab)) {
                toTab = homeStartTab
            }
        }
        //根据传入的参数显示指定的tab
        when (toTab) {
            HomeTab.Weibo -> {
                //显示微博页面
                setItem(HomeTab.Weibo, force = true)
            }
            HomeTab.Profile -> {
                //显示个人中心
                setItem(HomeTab.Profile, force = true)
            }
            HomeTab.MESSAGE -> {
                //显示消息页面
                setItem(HomeTab.MESSAGE, force = true)
            }
            HomeTab.FILM_MUSIC -> {
                //显示影音页面
                setItem(HomeTab.FILM_MUSIC, force = true)
            }
            else -> {
                // 显示直播tab
                setItem(HomeTab.Home, force = true)
            }
        }
    }

    /**
     * 请求服务器
     */
    private fun request() {
        // ts() is always requested, while updateTimestamp runs only when no sync has happened yet.
        // The custom-tab request suspends, so it runs in lifecycleScope and stops if the activity
        // is destroyed.
        val active = WeiboAccountManager.isActive()
        ImRedPointPolicy.requestMessage(true, active)
        //获取服务器时间戳
        sysViewModel.ts()
        //如果未同步时间，则先同步时间
        if (!TimestampUtils.isSyncTimestamp()) {
            TimestampUtils.updateTimestamp()
        }
        //更新主播的直播标题封面图
        if (AccountServiceWrapper.get().isLogin()) {
            LiveBridge.updateRoomTitleCover()
        }

        //获取成员号所在的频道
        OfficialChannelManager.getOfficialChannelInfo(TAG)

        emotionViewModel.getEmotionList()

        lifecycleScope.launch {
            requestLiveHomeData()
        }
    }

    private fun observe() {
        homeTabController.observe()
        // Every official-room status emission launches observeStatus, which works from the
        // LiveData's current value.
        OfficialChannelManager.officialRoomStatusLiveData.observe(this, DefaultObserver<OfficialChannelManager.OfficialRoomStatus> {
            lifecycleScope.launch {
                observeStatus()
            }
        })
        //成员号提示
        OfficialChannelManager.streamerOfficialTipsLiveData.observe(this, DefaultObserver<String> {
            // A tip is shown once: after display the LiveData is reset to an empty string, and
            // this same check ignores that empty emission.
            if (it.isNotEmpty()) {
                showStreamerTips(it)
                //重置
                OfficialChannelManager.streamerOfficialTipsLiveData.value = ""
            }
        })
        ImRedPointPolicy.giftWallRpLiveData.observe(this, DefaultObserver<Boolean> {
            binding.profileRedPoint.isVisible = it
        })
        checkPolicyUpdateViewModel.policyUpdateLiveData.observe(this, DefaultObserver<PolicyUpdateModel> {
            showPolicyUpdateDialog(it)
        })
        //微博消息
        ChatRedDotManager.weiboMessage.observe(this) {
            showWeiboRedDot()
            showMessageRedDot()
        }

        //微博消息
        ChatRedDotManager.createLiveData(UserType.WEIBO).observe(this) {
            showWeiboRedDot()
            showMessageRedDot()
        }

        //直播消息
        ChatRedDotManager.createLiveData(UserType.LIVE).observe(this) {
            showLiveRedDot()
            showMessageRedDot()
        }

        //系统消息
        ImRedPointPolicy.officialMessageStatusLiveData.observe(this) {
            showLiveRedDot()
            showMessageRedDot()
        }

        // On a failed account login, an audit-type error first logs the user out; every error is
        // then passed to AuditPunishUtil.login.
        accountViewModel.accountLoginLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> {
            //登录请求失败 流程
            if (AuditPunishUtil.isAudit(it)) {
                AccountManager.logout()
            }
            AuditPunishUtil.login(it)
        })
        imObserve()
    }

    /**
     * The IM unread LiveData is observed at once only if the social SDK reports itself
     * initialised. Otherwise the subscription goes to MainThreadIdleTask with 5000, and the
     * IM-driven dots stay unset until that task runs.
     */
    private fun imObserve() {
        val runnable = Runnable {
            IM.getUnreadLiveData("").observe(this) {
                showWeiboRedDot()
                showLiveRedDot()
                showMessageRedDot()
            }
        }
        if (SocialSDKIniter.isInited.get()) {
            runnable.run()
        } else {
            MainThreadIdleTask(runnable, 5000).start()
        }
    }

    //显示隐私协议更新弹框
    private fun showPolicyUpdateDialog(policyUpdateModel: PolicyUpdateModel) {
        // The callback passed to the dialog marks the update as agreed through
        // checkPolicyUpdateViewModel.
        PrivacyPolicyUpdateDialogFragment.show(this, policyUpdateModel) {
            checkPolicyUpdateViewModel.markUserAgreeUpdate()
        }
    }

    private fun showStreamerTips(msg: String) {
        LiveCenterDialog.show(
            supportFragmentManager,
            getString(R.string.live_official_tips),
            msg,
            getString(R.string.live_ok),
        )
    }

    /**
     * Ignores clicks with no view and clicks made before initViews enabled the UI. Each branch
     * passes isClick = true, so setItem posts HomeTabClickEvent with whether the tab was already
     * current; for such a repeat tap setItem then returns early, because force is false.
     */
    internal fun onTabClick(v: View?, toTab: HomeTab) {
        if (v == null || !uiEnable) return
        when (toTab) {
            HomeTab.Home -> {
                // 直播页面
                setItem(HomeTab.Home, isClick = true)
                SaUtils.track(SaPage.HomePageTabClick, SaData())
            }
            HomeTab.Weibo -> {
                //显示微博页面
                setItem(HomeTab.Weibo, isClick = true)
                ImRedPointPolicy.requestMessage(false, limitLiveAndWeibo = false)
                RouterHolder.routeAction("/weiboReportEnterTab", mapOf(KEY_FROM to "动态广场Tab"))
            }
            HomeTab.Profile -> {
                //显示个人中心页面
                setItem(HomeTab.Profile, isClick = true)
                //SA
                SaUtils.track(SaPage.MeTabClick, SaData())
            }
            HomeTab.MESSAGE -> {
                //显示消息页面
                setItem(HomeTab.MESSAGE, isClick = true)
                SocialTrackUtils.trackClickMessageTab()
            }
            HomeTab.FILM_MUSIC -> {
                //显示影音页面
                setItem(HomeTab.FILM_MUSIC, isClick = true)
                FilmMusicEventCase.trackFilmMusicTabClick()
            }
        }
    }

    /**
     * Entry point for going live, reached from events and from activity results. A logged-out user
     * is sent to login with REQUEST_LOGIN_CODE, and onActivityResult re-enters here on RESULT_OK
     * so the flow resumes after login.
     */
    private fun onClickLiveTab(from: String = "首页#点击直播tab") {
        //判断账号是否登录，未登录需要弹出登录界面
        if (!DataJavaModule.isLogin()) {
            L.i("LiveHomeActivity") { "点击\"开播\", isLogin=false，需要登录" }
            LiveBridge.login?.toLoginForResult(this, REQUEST_LOGIN_CODE, from)
            return
        }
        gotoLive()
    }

    /**
     * Outside QazLive, a user without full real-name auth goes to the agreement screen and returns
     * through REQUEST_VERIFY_CODE. Otherwise camera and then microphone are requested in turn;
     * either denial ends the flow with a toast, and the location step runs only when both are
     * granted.
     */
    private fun gotoLive() { //未完成实名认证直接启动实名认证协议页面
        if (DevConstants.FLAVOR != Flavor.QazLive && !DataJavaModule.getUserInfo().isAllAuth()) {
            ActivityUtils.startActivityForResult(this, Intent(this, RpAuthAgreementActivity::class.java), REQUEST_VERIFY_CODE)
        } else {
            CompliancePermission(this).requirePermission(
                "camera",
                PermSceneEnum.HOME_LIVE_BTN,
                1
            ).subscribe { result1: CompliancePermission.OnPermissionResult ->
                if (result1.allGranted) {
                    CompliancePermission(this).requirePermission(
                        "microphone",
                        PermSceneEnum.HOME_LIVE_BTN,
                        1
                    ).subscribe { result2: CompliancePermission.OnPermissionResult ->
                        if (result2.allGranted) {
                            requestLocationPermission()
                        } else {
                            Toasty.showLong(R.string.no_record_audio_permission)
                        }
                    }
                } else {
                    Toasty.showLong(R.string.no_camera_permission)
                }
            }
        }
    }

    /**
     * Location is optional: granted or denied, the push activity starts, and the stored "location"
     * preference records the outcome. When the permission was already granted, that preference is
     * left untouched.
     */
    private fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            CompliancePermission(this).requirePermission(
                "location",
                PermSceneEnum.HOME_LIVE_BTN,
                1,
                false,
                false,
                false,
                false
            ).subscribe {
                if (it.allGranted) {
                    LivePushPlayActivity.startPushLivingForResult(this, REQUEST_LIVE_PUSH_CODE)
                    SPUtils.getInstance().put("location", true)
                } else {
                    LivePushPlayActivity.startPushLivingForResult(this, REQUEST_LIVE_PUSH_CODE)
                    SPUtils.getInstance().put("location", false)
                }
            }
        } else {
            LivePushPlayActivity.startPushLivingForResult(this, REQUEST_LIVE_PUSH_CODE)
        }
    }

    /**
     * Answers from the controller's state rather than from curIndex; setItem reads it before
     * updateTabIcon to build the click event's already-current flag.
     */
    override fun currentTab(): HomeTab {
        return homeTabController.getCurrentTab()
    }

    /**
     * Switches the visible tab. A tab missing from tabList gives index -1 and is ignored, as is
     * any index at or beyond fragmentArray's size. Re-selecting the current index is skipped
     * unless force is set. Example: if tabList were [Home, Weibo] with curIndex 0, setItem(Weibo)
     * gives toIndex 1, hides fragment 0 and shows or adds fragment 1. The status bar, container
     * margin, change event and dialog scheduling then follow the new tab.
     */
    private fun setItem(tab: HomeTab, force: Boolean = false, isClick: Boolean = false) {
        // The click event goes out before any validation, so it is posted even when the switch
        // below is rejected.
        if (isClick) {
            EventBus.getDefault().post(HomeTabClickEvent(tab, currentTab() == tab))
        }

        val toIndex = tabList.indexOf(tab)
        if (toIndex < 0 || toIndex >= fragmentArray.size()) return
        if (curIndex == toIndex && !force) return
        val fromIndex = curIndex
        val fromFragment = fragmentArray[curIndex]
        curIndex = toIndex

        //更新底部 图标状态
        homeTabController.updateTabIcon(tab)
        var toFragment = fragmentArray[toIndex]
        // A missing slot gets a fresh fragment, which is cached so later switches reuse it.
        if (toFragment == null) {
            toFragment = newFragment(tab)
            fragmentArray.put(toIndex, toFragment)
        }
        val transaction = supportFragmentManager.beginTransaction()
        // The commit is synchronous and allows state loss, so the switch takes effect immediately,
        // including when an event arrives after state was saved. New fragments are added under the
        // tab's key tag, which recoverFragment and removeFragments look up.
        if (fromFragment != null && fromFragment.isAdded) {
            transaction.hide(fromFragment)
        }
        if (toFragment.isAdded) {
            transaction.show(toFragment).commitNowAllowingStateLoss()
        } else {
            transaction.add(com.dorbetia.live.app.R.id.fl_container, toFragment, getFragmentTag(tab)).commitNowAllowingStateLoss()
        }

        resetStatusBarColor(tab)
        updateFragmentContainer(tab)
        homeTabController.postChangeHomeTabEvent(fromIndex, toIndex)
        handleChangeTab(tab)
    }

    //是否首次onResume
    private var isFirstOnResume = true

    /**
     * A pending deep-link flag or the matching user property qualifies.
     * handleChangeTabDoDialogTask clears the flags, so a deep link triggers this path once, while
     * the user property keeps qualifying on later switches.
     */
    private fun handleChangeTab(tab: HomeTab) {
        val fromSocialDeepLink = LiveHomeDialogStrategy.fromSocialDeepLink || UserPropertyHelper.isSocialUser()
        val fromWeiboDeepLink = LiveHomeDialogStrategy.fromWeiboDeepLink || UserPropertyHelper.isWeiboUser()
        // Dialogs triggered by a tab change only start after the first onResume, and only when
        // either the social or the weibo condition holds. The weibo tab never triggers them.
        if (!isFirstOnResume && (fromSocialDeepLink || fromWeiboDeepLink)) {
            if (tab != HomeTab.Weibo) {
                val isFirstLaunchApp = LiveInitSys.isFirstLaunchApp()
                L.d(TAG) {
                    "setItem: tab=$tab, isFirstLaunchApp=$isFirstLaunchApp" +
                            ", mIsFirstHasFocus=false, " +
                            "fromSocialDeepLink=${LiveHomeDialogStrategy.fromSocialDeepLink}, isSocialUser=${UserPropertyHelper.isSocialUser()}" +
                            "fromWeiboDeepLink=${LiveHomeDialogStrategy.fromWeiboDeepLink}, isWeiboUser=${UserPropertyHelper.isWeiboUser()}"
                }
                // On the app's first launch only Home queues the dialogs; on later launches any
                // tab other than Weibo does.
                if (isFirstLaunchApp) {
                    //首次启动app只在直播tab处理弹窗
                    if (tab == HomeTab.Home) {
                        handleChangeTabDoDialogTask(this)
                    }
                } else {
                    handleChangeTabDoDialogTask(this)
                }
            }
        }
        homeTabController.handleChangeTab(tab)
    }

    /**
     * Clears both deep-link flags and restarts the 1000 ms delay for dialogTask; removing the
     * earlier post first means rapid tab switches leave only one pending run.
     */
    private fun handleChangeTabDoDialogTask(activity: LiveHomeActivity) {
        LiveHomeDialogStrategy.fromSocialDeepLink = false
        LiveHomeDialogStrategy.fromWeiboDeepLink = false
        activity.handler.removeCallbacks(activity.dialogTask)
        activity.handler.postDelayed(activity.dialogTask, 1000)
    }

    /**
     * Calls dialogStrategy.show with 0, whereas dismissing the guide calls it with 1.
     */
    private val dialogTask = Runnable { dialogStrategy.show(0) }

    /**
     * Fills one slot per tab at indices 0 to n-1, so the SparseArray's size equals tabList's size;
     * setItem's bounds check depends on that.
     */
    private fun initFragments() {
        fragmentArray.clear()
        tabList.forEachIndexed { i, tab ->
            fragmentArray.put(i, recoverFragment(tab))
        }
    }

    /**
     * Reuses a fragment the manager already holds under the tab's tag, except for FILM_MUSIC. That
     * instance is removed and rebuilt, because a reused one would lack the callbacks only
     * newFragment attaches.
     */
    private fun recoverFragment(tab: HomeTab): Fragment {
        val tag = getFragmentTag(tab)
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (tab == HomeTab.FILM_MUSIC && fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
            return newFragment(tab)
        }
        return fragment ?: newFragment(tab)
    }

    private fun getFragmentTag(tab: HomeTab): String {
        return tab.key
    }

    /**
     * The when covers every HomeTab without an else branch, so a new tab needs a branch here. The
     * film-music fragment's page-change callback and its no-smooth-scroll setter share one
     * callback object from the controller.
     */
    private fun newFragment(tab: HomeTab): Fragment {
        val bundle = intent.extras
        val subTabJson = bundle?.getString(KEY_SUB_TAB)
        return when (tab) {
            HomeTab.Weibo -> WeiboFlowFragment.newInstance()
            HomeTab.MESSAGE -> LiveMessageFragment.newInstance(LiveMessageFragment.Location.MAIN)
            HomeTab.FILM_MUSIC -> HomeFilmMusicFragment.newInstance(bundleKv).also {
                val callback = homeTabController.createOnPageChangeCallback(it)
                it.onPageChangeCallback = callback
                it.setCurrentItemNoSmoothScroll = { i: Int, subTab: HomeMediaSubTabEnum -> callback.setCurrentItemNoSmoothScroll(i, subTab) }
            }
            HomeTab.Profile -> ProfileFragment2.newInstance()
            HomeTab.Home -> LiveHomeFragment.newInstance()
        }
    }

    /**
     * QazLive uses one transparent, light-mode status bar for every tab. Other flavors use white
     * behind Home and Weibo and transparent elsewhere, and FILM_MUSIC is the only tab that turns
     * light mode off.
     */
    private fun resetStatusBarColor(tab: HomeTab) {
        if (DevConstants.FLAVOR == Flavor.QazLive) {
            setStatusBarColor(Color.TRANSPARENT)
            setStatusBarLightMode(true)
        } else {
            when (tab) {
                HomeTab.Home -> {
                    setStatusBarColor(Color.WHITE)
                    setStatusBarLightMode(true)
                }
                HomeTab.Weibo -> {
                    setStatusBarColor(Color.WHITE)
                    setStatusBarLightMode(true)
                }
                HomeTab.MESSAGE -> {
                    setStatusBarColor(Color.TRANSPARENT)
                    setStatusBarLightMode(true)
                }
                HomeTab.FILM_MUSIC -> {
                    setStatusBarColor(Color.TRANSPARENT)
                    setStatusBarLightMode(false)
                }
                HomeTab.Profile -> {
                    setStatusBarColor(Color.TRANSPARENT)
                    setStatusBarLightMode(true)
                }
            }
        }
    }

    /**
     * FILM_MUSIC gets no bottom margin and draws behind the navigation bar. Example: with a 48 px
     * inset, Home gets a 48 px margin and FILM_MUSIC gets 0.
     */
    private fun updateFragmentContainer(tab: HomeTab) {
        val bottom = if (HomeTab.FILM_MUSIC == tab) 0 else navBottom
        binding.flContainer.updateViewBottomMargin(bottom)
    }

    /**
     * Each request code resumes the live-start flow where it paused: login success restarts
     * onClickLiveTab and verification success continues gotoLive. When the push screen returns,
     * with any result, the title cover is refreshed if no room id above 0 is known, and an
     * isLogout flag restarts the flow at login.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_LOGIN_CODE -> {
                if (resultCode == RESULT_OK) {
                    onClickLiveTab()
                }
            }
            REQUEST_VERIFY_CODE -> {
                if (resultCode == RESULT_OK) {
                    gotoLive()
                }
            }
            REQUEST_LIVE_PUSH_CODE -> {
                if (LiveDAO.titleCover.roomId <= 0) {
                    LiveBridge.updateRoomTitleCover()
                }
                if (data != null) {
                    if (data.getBooleanExtra("isLogout", false)) {
                        //退出登录，继续点击直播,重新走登录流程
                        onClickLiveTab()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Non-null while the guide overlay is up; onKeyDown swallows every key in that time, and
     * dismissal clears the overlay and passes 1 to the dialog strategy.
     */
    private var guideView: LiveHomeGuideView? = null
    private var guideViewListener: LiveHomeGuideView.Listener = object : LiveHomeGuideView.Listener {
        override fun onDismiss() {
            this@LiveHomeActivity.guideView = null
            //走dialog逻辑
            dialogStrategy.show(1)
        }
    }

    /**
     * While the guide is up, all keys return false without reaching super. Back is always routed
     * to exit() instead of super.onKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (guideView != null) {
            return false
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    private var lastPressBackTime: Long = 0L
    /**
     * Double-press rule: a press more than 2000 ms after the last recorded one only shows the hint
     * and records the time, and a closer press exits. Example: presses at 10,000 and 11,500 ms
     * differ by 1,500, so the second exits; at 10,000 and 12,500 it only hints again. The first
     * press always hints, because lastPressBackTime starts at 0.
     */
    private fun exit() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastPressBackTime > 2000) {
            SaUtils.track(SaPage.LiveHomeBack, SaData())
            Toasty.showShort(getString(R.string.live_home_press_again_to_exit))
            lastPressBackTime = System.currentTimeMillis()
        } else {
            SaUtils.track(SaPage.LiveHomeExit, SaData())
            exitApp()
        }
    }

    /**
     * A failure while finishing activities is printed and does not stop the exit. The process kill
     * runs on an app-wide IO scope rather than lifecycleScope, since this activity's own scope is
     * cancelled when it finishes.
     */
    private fun exitApp() {
        try {
            ActivityUtils.finishAllActivities()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        AppScope.ioScope.launch {
            exitAppTask()
        }
    }

    /**
     * Ends the process once the finished activities have had time to run their onDestroy.
     */
    private suspend fun exitAppTask() {
        delay(EXIT_APP_DELAY)
        AppUtils.exitApp()
    }

    /**
     * Fetches the home's custom tab config (tabs, film visibility, first-visit flags) and saves it.
     */
    private suspend fun requestLiveHomeData() {
        UpdateCustomTabJob().run()
    }

    /**
     * A finished official show or a finished channel changes the official room in the lists, so
     * every room list is refreshed.
     */
    private suspend fun observeStatus() {
        // Uses the LiveData's current value rather than the emitted one and returns when none is
        // set.
        val status = OfficialChannelManager.officialRoomStatusLiveData.value ?: return
        if (status.roomFinish || status.allFinish) {
            EventBus.getDefault().post(RefreshRoomListEvent())
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().post(HomeLifecycleEvent(HomeLifecycleEvent.Event.ON_START))
    }


    /**
     * A pending dialog run is dropped when the screen pauses; only the first resume or a later
     * qualifying tab change posts it again. ON_PAUSE and ON_STOP are posted before super, while
     * ON_START and ON_RESUME are posted after it.
     */
    override fun onPause() {
        handler.removeCallbacks(dialogTask)
        EventBus.getDefault().post(HomeLifecycleEvent(HomeLifecycleEvent.Event.ON_PAUSE))
        super.onPause()
    }

    override fun onStop() {
        EventBus.getDefault().post(HomeLifecycleEvent(HomeLifecycleEvent.Event.ON_STOP))
        super.onStop()
    }

    /**
     * Unregisters first, so no tab event reaches setItem while fragments are being removed. The
     * deep-link flags live on LiveHomeDialogStrategy rather than on this instance, so they are
     * reset here before the next home instance. The music session service is stopped along with
     * the home.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
        removeFragments()
        LiveHomeDialogStrategy.fromSocialDeepLink = false
        LiveHomeDialogStrategy.fromWeiboDeepLink = false
        EventBus.getDefault().post(HomeLifecycleEvent(HomeLifecycleEvent.Event.ON_DESTROY))
        homeTabController.release()

        stopService(Intent(this, MusicSessionService::class.java))
        super.onDestroy()
    }

    /**
     * Removes every tab fragment found by tag in one synchronous commit; allowing state loss is
     * needed because this runs from onDestroy, which can come after state is saved.
     */
    private fun removeFragments() {
        fragmentArray.clear()
        val transaction = supportFragmentManager.beginTransaction()
        tabList.forEach { tab ->
            val fragment = supportFragmentManager.findFragmentByTag(getFragmentTag(tab))
            if (fragment != null) {
                transaction.remove(fragment)
            }
        }
        transaction.commitNowAllowingStateLoss()
    }

    /**
     * Live-room state is cleared on every resume, so coming back to home leaves no room marked as
     * active.
     */
    override fun onResume() {
        super.onResume()

        //清理直播中的状态
        LivingManager.clear()
        RenderManager.clearRoom()

        OnlineRoomScrollManager.clear()


        // Only on the first resume, clipboard handling and the first dialog run are posted to the
        // decor view's queue, with the dialog a further 1000 ms later. After this, handleChangeTab
        // may queue the dialogs on tab changes.
        if (isFirstOnResume) {
            isFirstOnResume = false
            window.decorView.post {
                ClipboardManager.handleOnHome()
                handler.removeCallbacks(dialogTask)
                handler.postDelayed(dialogTask, 1000)
            }
        }
        EventBus.getDefault().post(HomeLifecycleEvent(HomeLifecycleEvent.Event.ON_RESUME))
        showWeiboRedDot()
        showLiveRedDot()
        showMessageRedDot()
    }

    /**
     * Returns true only when the current tab is Home and SocialManager reports the guide as due.
     * It then marks the guide shown, creates the overlay and sets guideView so that keys are
     * blocked until dismissal. An out-of-range curIndex returns false.
     */
    fun showGuildView(): Boolean {
        return if (curIndex >= 0 && curIndex < tabList.size) {
            if (!(tabList[curIndex] == HomeTab.Home)) {
                //除了直播页面外其他页面不弹出引导浮层
                return false
                //直播页面
            } else if (!SocialManager.isShowGuide()) {
                return false
            } else {
                SocialManager.showGuide()
                guideView = LiveHomeGuideView(this)
                guideView?.listener = guideViewListener
                guideView?.show(this)
                true
            }
        } else {
            return false
        }
    }


    /**
     * 显示微博红点
     *
     */
    private fun showWeiboRedDot() {
        // The dot needs both a logged-in weibo account and ChatRedDotManager's home weibo tab
        // flag.
        val weiboLogin: Boolean = WeiboAccountManager.isLogin()
        val freeTabOn = ChatRedDotManager.showHomeWeiboTabDot()
        val isRedWeibo = freeTabOn && weiboLogin
        binding.weiboRedPoint.isVisible = isRedWeibo
    }

    private fun showLiveRedDot() {
    }

    private fun showMessageRedDot() {
        binding.messageRedPoint.isVisible = ChatRedDotManager.isAnyMessage(lifecycleScope)
    }

    /**
     * A change of IM login type can affect every dot, so all three are recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIMLoginTypeChange(event: IMLoginTypeChange) {
        showLiveRedDot()
        showWeiboRedDot()
        showMessageRedDot()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        // Only a login change that ends logged in refreshes the title cover; logouts and plain
        // profile updates do nothing here.
        if (event.isLoginChange && AccountServiceWrapper.get().isLogin()) {
            LiveBridge.updateRoomTitleCover()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountStatusEvent(event: WebEvent) {
        // Only these two web event types re-run the account login; other types are ignored.
        when (event.type) {
            "update_diamond", "update_user_info" -> {
                accountViewModel.accountLogin(from = "onAccountStatusEvent")
            }
        }
    }

    /**
     * Tab events pass isClick = false, so no HomeTabClickEvent is posted, and a tab that is
     * already shown is left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetHomePageTabEvent(event: SetHomePageTabEvent) {
        //设置直播tab
        setItem(HomeTab.Home, isClick = false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetMediaTabEvent(event: SetMediaTabEvent) {
        //设置影音tab
        setItem(HomeTab.FILM_MUSIC, isClick = false)
    }

    /**
     * Shares its name with the handler above; EventBus picks handlers by parameter type, so this
     * one only receives SetProfileTabEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetMediaTabEvent(event: SetProfileTabEvent) {
        //设置个人中心tab
        setItem(HomeTab.Profile, isClick = false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGotoLiveEvent(event: GotoLiveEvent) {
        onClickLiveTab()
    }

    /**
     * Only Weibo is acted on; any other tab in the event is logged and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenSlipPageEvent(event: OpenHomeTabEvent) {
        L.d(TAG) { "onOpenSlipPageEvent: ${event.toJson()}" }
        when (event.tab) {
            HomeTab.Weibo -> {
                //显示动态广场
                setItem(HomeTab.Weibo, isClick = false)
            }
            else -> {}
        }
    }

    /**
     * The event's from value is passed on to the login step when the user is logged out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToBeAnchorEvent(event: ToBeAnchorEvent) {
        onClickLiveTab(event.from)
    }

    /**
     * A back press posted as an event follows the same double-press rule as the hardware key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOnBackPressEvent(event: OnBackPressEvent) {
        exit()
    }

    /**
     * Set true in initViews; it stays false when onCreate returned early, so onTabClick ignores
     * clicks in that case.
     */
    private var uiEnable: Boolean = false

    /**
     * The three request codes only have to differ, so that onActivityResult can tell the login,
     * verification and push flows apart. KEY_INDEX is the only key kept in saved state.
     */
    companion object {
        private const val REQUEST_LOGIN_CODE = 17
        private const val REQUEST_VERIFY_CODE = 18
        private const val REQUEST_LIVE_PUSH_CODE = 19
        private const val KEY_INDEX = "key_index"
        private const val EXIT_APP_DELAY = 300L
        const val KEY_START_FROM = "start_from"
        const val KEY_START_FROM_DETAIL = "start_from_detail"
        const val KEY_FROM = "from"
        const val KEY_TAB = "key_tab"
        const val KEY_SUB_TAB = "key_sub_tab"
        const val KEY_CHECK_UPDATE = "check_update"

        /**
         * Every extra is always set, so empty strings reach onCreate as empty rather than absent,
         * while subTabJson may be null. checkUpdate = true makes onCreate offer the upgrade dialog
         * when the config is newer.
         */
        fun start(
            context: Context,
            from: String,
            startFrom: String = "",
            tab: String = "",
            subTabJson: String? = null,
            startFromDetail: String = "",
            checkUpdate: Boolean = false
        ) {
            val intent = Intent(context, LiveHomeActivity::class.java)
            intent.putExtra(KEY_FROM, from)
            intent.putExtra(KEY_START_FROM, startFrom)
            intent.putExtra(KEY_START_FROM_DETAIL, startFromDetail)
            intent.putExtra(KEY_TAB, tab)
            intent.putExtra(KEY_SUB_TAB, subTabJson)
            intent.putExtra(KEY_CHECK_UPDATE, checkUpdate)
            context.startActivity(intent)
        }
    }

    override fun isAutoSize(): Boolean {
        return true
    }
}
