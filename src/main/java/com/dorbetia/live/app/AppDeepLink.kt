/*
 * Registers the app's deep-link pages and actions with the router when the provider is created,
 * and fills hook slots in lower modules with lambdas that call into this module. Route actions
 * read their arguments from a Bundle. Home-tab routes either notify an existing home screen
 * through an OpenHomeTabEvent or start LiveHomeActivity, then bring the app's task to the front.
 * Other actions open an activity through firstAliveActivity or the supplied context. The provider
 * also subscribes to the event bus from the end of onCreate until onDestory, starting home on
 * StartHomeEvent and running post-splash reporting on SplashNextEvent.
 */
package com.dorbetia.live.app

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.base.universal.UniversalHook
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.dns.utils.LantarexDnsApi
import com.dorbetia.library.log.L
import com.dorbetia.live.activity.FriendListActivity
import com.dorbetia.live.app.decorate.DecorateCenterActivity
import com.dorbetia.live.app.event.SplashNextEvent
import com.dorbetia.live.app.helper.H5RoomSocketListener
import com.dorbetia.live.app.helper.HookMMKVUtils
import com.dorbetia.live.app.helper.KVCacheImpl
import com.dorbetia.live.app.utils.apm.PerformanceMonitor
import com.dorbetia.live.base.activity.DeepLinkActivity
import com.dorbetia.live.base.api.QiniuApi
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.room.RoomJoinSource
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.event.StartHomeEvent
import com.dorbetia.live.base.manager.UserManager
import com.dorbetia.live.base.provider.SimpleProvider
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.ChannelUtils
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.utils.toMap
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.event.deeplink.DeeplinkFromEvent
import com.dorbetia.live.event.ws.CommonDebugApiEvent
import com.dorbetia.live.event.ws.WebSocketEventHelper
import com.dorbetia.live.home.LiveHomeActivity
import com.dorbetia.live.home.LiveHomeDialogStrategy
import com.dorbetia.live.home.bean.HomeMediaFilmTab
import com.dorbetia.live.home.bean.HomeMediaMusicTab
import com.dorbetia.live.home.bean.HomeMediaSubTabEnum
import com.dorbetia.live.home.bean.HomeTab
import com.dorbetia.live.home.bean.IHomeMediaSubTab
import com.dorbetia.live.home.bean.IHomeSubTab
import com.dorbetia.live.home.dao.OppoDAO
import com.dorbetia.live.home.event.HomeOnCreateEvent
import com.dorbetia.live.home.event.OpenHomeTabEvent
import com.dorbetia.live.home.manager.SettingsManager
import com.dorbetia.live.home.profile.ContractListActivity
import com.dorbetia.live.home.profile.auth.AuthPhoneChangeActivity
import com.dorbetia.live.home.utils.sa.LiveSaUtils
import com.dorbetia.live.home.viewmodel.AppSysViewModel
import com.dorbetia.live.home.viewmodel.OppoViewModel
import com.dorbetia.live.push.activity.AnchorTipActivity
import com.dorbetia.live.push.activity.ProfitActivity
import com.dorbetia.live.push.base.LivePushBaseHook
import com.dorbetia.live.status.IRoomStatusDAO
import com.dorbetia.live.ui.ILiveChatActivity
import com.dorbetia.live.utils.LiveHook
import com.dorbetia.music.MusicLoadMoreListener
import com.dorbetia.music.MusicPlayerEntrySource
import com.dorbetia.music.player.MusicPlayerActivityV2
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.SawaBaseHook
import com.dorbetia.sawa.base.json.KtJson
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ActivityUtils
import com.sensorsdata.analytics.android.sdk.util.DeviceUtils
import com.lorrelix.social.xjfad.SocialSDK
import java.util.Locale
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * App 跳转入口
 */
class AppDeepLink : SimpleProvider() {

    /**
     * The setup happens once, at provider creation. Each hook assignment below stores a lambda
     * that is only run when the other module later calls it, so the values it reads are current at
     * call time, not at startup.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(): Boolean {
        LiveBaseHook.packageTime = "20261010172647"
        // 注册页面
        RouterHolder.pageMap.put("/Live/Profit", ProfitActivity::class.java)
        // Page keys map a route path straight to an activity class. routeToPage("LiveHome", ...)
        // further down relies on the home page being registered here.
        RouterHolder.pageMap.put("/LiveHome", LiveHomeActivity::class.java)
        RouterHolder.pageMap.put("/bindMobile", AuthPhoneChangeActivity::class.java)

        // 关注/粉丝/朋友
        RouterHolder.actionMap.put("/Friends") { context, bundle ->
            val position = when (bundle.getString("page")?.lowercase(Locale.US)) {
                "following" -> 2
                "fans" -> 1
                "friends" -> 0
                else -> 2
            }
            // DeepLinkActivity 此时还在最前面(还没有处理完跳转)，所以取首个存活的其他 Activity 来打开
            firstAliveActivity()?.let { activity ->
                FriendListActivity.start(activity, position)
            }
            // The action reports it was handled even when no alive activity was found, in which
            // case nothing is opened. The page value is lower-cased with Locale.US, so "Fans"
            // gives 1; a missing or unknown page gives 2, the same as "following".
            return@put true
        }

        // 跳转到首页并检查更新
        RouterHolder.actionMap.put("/toHomeAndCheckUpdate") { context, bundle ->
            val params = HomeTabParams.fromBundle(bundle)
            context?.apply {
                // The flag is set before LiveHomeActivity.start so it is already in place when the
                // home screen starts. When context is null nothing is started, but the action
                // still returns true.
                LiveHomeDialogStrategy.fromDeeplinkCheckUpdate = true
                LiveHomeActivity.start(
                    context,
                    from = params.startFromCompact,
                    startFrom = params.startFrom,
                    tab = "Home",
                    startFromDetail = params.startFromDetail,
                    checkUpdate = true
                )
            }
            return@put true
        }

        RouterHolder.actionMap.put("/LiveDecorateCenter") { context, bundle ->
            val index = bundle.getInt("index", 1)
            // With no extras this opens the decorate center at index 1 with the default from text.
            // As with /Friends, an activity other than the deep-link one is used as the launching
            // context.
            val from = bundle.getString("from", "个人中心入口")
            firstAliveActivity()?.let { activity ->
                DecorateCenterActivity.start(
                    context = activity,
                    index = index,
                    from = from
                )
            }
            return@put true
        }

        RouterHolder.actionMap.put("/Kino/LiveHome") { context, bundle ->
            //收集deeplinkFrom，参数在home中使用
            val deepLinkFrom = bundle.getString("deeplinkFrom", "")
            // 收集剪切板
            val isFromClipboard = bundle.getBoolean("clipboard", false)
            // The deeplinkFrom event is posted whether or not home exists, so a running home can
            // pick it up. If home is absent, the whole bundle is converted to a map and passed as
            // route arguments to the LiveHome page.
            EventBus.getDefault().post(DeeplinkFromEvent(deepLinkFrom, isFromClipboard, bundle))
            //首页不存在时跳转到首页
            if (!homeExist()) {
                RouterHolder.routeToPage("LiveHome", bundle.toMap())
            }
            return@put true
        }

        RouterHolder.actionMap.put("/HomeTab/Weibo") { context, bundle ->
            L.d(TAG) { "/HomeTab/Weibo: isLogin=${AccountServiceWrapper.get().isLogin()}, bundle=${bundle.toMap().toJson()}" }
            val params = HomeTabParams.fromBundle(bundle)
            // The flag is set before onHomeTab, so it is already in place when home is notified or
            // started. The user property is recorded after routing, whatever result onHomeTab
            // returns.
            LiveHomeDialogStrategy.fromWeiboDeepLink = true
            val result = onHomeTab(context, HomeTab.Weibo, homeTabParams = params)
            UserManager.setUserProperty(bundle, "weibo")
            result
        }
        RouterHolder.actionMap.put("/HomeTab/FilmMusic") { context, bundle ->
            L.d(TAG) { "/HomeTab/FilmMusic: isLogin=${AccountServiceWrapper.get().isLogin()}, bundle=${bundle.toMap().toJson()}" }
            val params = HomeTabParams.fromBundle(bundle)
            //从subTab解析出对应的bean
            val subTabEnum = HomeMediaSubTabEnum.of(bundle.getString("subTab", ""))
            val subTab: IHomeMediaSubTab? = when (subTabEnum) {
                // Music carries the query key and audio_id. getInt yields 0 when audio_id is
                // absent.
                HomeMediaSubTabEnum.Music -> HomeMediaMusicTab(queryKey = bundle.getString("key"), audioId = bundle.getInt("audio_id"))
                // Film needs no extra fields. Any other subTab value leaves subTab null, so only
                // the tab itself is opened.
                HomeMediaSubTabEnum.Film -> HomeMediaFilmTab()
                else -> null
            }
            L.d(TAG) { "/HomeTab/FilmMusic: subTab=$subTab" }
            val result = onHomeTab(context, HomeTab.FILM_MUSIC, subTab, params)
            // The property is "film" only for the Film sub-tab. Music, an unknown value or a
            // missing subTab all record "music".
            val userProperty = when (subTabEnum) {
                HomeMediaSubTabEnum.Film -> "film"
                else -> "music"
            }
            UserManager.setUserProperty(bundle, userProperty)
            result
        }
        RouterHolder.actionMap.put("/Music/Player") { context, bundle ->
            context ?: return@put false
            val musicText = bundle.getString("music", "")
            // A null decode result makes the action report failure, so the caller can treat the
            // link as unhandled. A null context fails the same way.
            val audioItem = KtJson.decodeFromString<AudioBaseItem?>(musicText) ?: return@put false
            val currentActivity = ZpActivityUtils.getTopActivity()
            // The entry source records whether the player was opened from a chat screen, judged by
            // the current top activity.
            val entrySource = if (currentActivity is ILiveChatActivity) {
                MusicPlayerEntrySource.IM
            } else {
                MusicPlayerEntrySource.OTHER
            }
            val title = bundle.getString("title", "")
            //打开音乐播放页
            MusicPlayerActivityV2.start(
                context = context,
                source = entrySource,
                title = title,
                list = listOf(audioItem),
                item = audioItem,
                loadMoreListener = EmptyMusicLoadMoreListener()
            )

            // The player gets a one-item list and a load-more listener of type
            // EmptyMusicLoadMoreListener.
            return@put true
        }

        RouterHolder.actionMap.put("/Live/toContractList") { context, bundle ->
            if (context == null) return@put true
            // A positive room id sends the user to the contract list. Otherwise AnchorTipActivity
            // opens, with the link's title passed through; the title may be null.
            if (LiveDAO.titleCover.roomId > 0) {
                context.startActivity(Intent(context, ContractListActivity::class.java))
            } else {
                val title = bundle.getString("title")
                val intent = Intent(context, AnchorTipActivity::class.java)
                    .putExtra("title", title)
                context.startActivity(intent)
            }

            return@put true
        }

        RouterHolder.actionMap.put("/AuthCenter") { context, bundle ->
            val type = if (bundle.getInt("type", 0) == IAppUiService.AuthCenterType.Weibo.value) {
                IAppUiService.AuthCenterType.Weibo
            } else {
                IAppUiService.AuthCenterType.Common
            }
            // If no IAppUiService is registered, the safe call skips toAuthCenter and the action
            // still returns true.
            ServiceProviders.getService(IAppUiService::class.java)?.toAuthCenter(type)
            return@put true
        }

        RouterHolder.actionMap.put("/CancelAccount/logout") { context, bundle ->
            AccountManager.logout()
            RouterHolder.routeAction("/reportLogout")
            SocialSDK.logout { /*noop*/ }
            return@put true
        }


        // The first element of the device size array is used as the screen width.
        LiveBaseHook.getSaScreenWidth = {
            DeviceUtils.getDeviceSize(BaseUtils.getContext())[0]
        }
        LiveBaseHook.isAgreePrivacy = { UniversalHook.isAgreePrivacy() }
        LiveBaseHook.getSaDeviceId = { LiveSaUtils.getPresetProperty("\$device_id", "") }

        // h5 使用 LiveRoomSocketListener
        LiveHook.newH5SocketListener = { context, wsId -> H5RoomSocketListener(context, wsId) }
        // Both factories take the websocket id, so each socket gets its own listener and status
        // DAO instance.
        IRoomStatusDAO.getInstanceInvoke = { wsId -> RoomStatusDAO.getInstance(wsId) }


        SawaBaseHook.setRtl {
            return@setRtl GlobalDirectionUtil.isRtl()
        }
        UniversalHook.setAgreePrivacyInvoke { SettingsManager.isAgreePrivacyPolicy() }
        UniversalHook.setGetQiniuClient { QiniuApi.client }
        UniversalHook.setGetKVCache {
            // A new KVCacheImpl is created on every call, from the argument the caller passes.
            KVCacheImpl(it)
        }
        UniversalHook.getMMKV = { HookMMKVUtils(it) }
        UniversalHook.setPostCommonDebugApiEvent {
            WebSocketEventHelper.postEvent(CommonDebugApiEvent(it.path, it.body))
        }
        // The hook receives the updated domain list and hands it to the DNS layer as a list.
        UniversalHook.setHandleDomainConfigUpdated {
            // fetch = true resolves the new hosts at once.
            LantarexDnsApi.addHosts(it.toList(), fetch = true)
        }
        UniversalHook.setGetUid {
            return@setGetUid AccountServiceWrapper.get().getLiveAccountID()
        }
        SaUtils.getInstallUuid = {
            LiveSaUtils.installUuid
        }
        // Counting the app open runs on the IO scope, so onCreate does not wait for it.
        AppScope.ioScope.launch {
            LiveSaUtils.setAppOpenCount()
        }

        LivePushBaseHook.Performance.startApmTrack = {
            PerformanceMonitor.start()
        }
        LivePushBaseHook.Performance.stopApmTrack = {
            PerformanceMonitor.stop()
        }
        LivePushBaseHook.Performance.getApmInfo = getApmInfo@{
            val apmInfo = PerformanceMonitor.apmInfo
            // No data and expired data are both reported as null, so callers never receive stale
            // figures.
            if (apmInfo == null || apmInfo.isExpired()) {
                return@getApmInfo null
            }
            // Without a battery status, the percent falls back to -1 and the charge state to an
            // empty string.
            val batteryStatus = apmInfo.batteryStatus
            LivePushBaseHook.Performance.ApmInfo(
                time = apmInfo.time,
                cpu = apmInfo.cpu,
                cpuCores = apmInfo.cpuCores,
                memory = apmInfo.memory,
                availableMemory = apmInfo.availableMemory,
                batteryPercent = batteryStatus?.batteryPercent ?: -1,
                chargePlugged = batteryStatus?.getChargePluggedName() ?: "",
            )
        }
        if (DevConstants.DEBUG) {
            AppScope.ioScope.launch {
            }
        }
        // Registration happens after all routes and hooks are in place. The @Subscribe methods
        // below only receive events posted from this point on, until onDestory unregisters.
        EventBus.getDefault().register(this)
        return super.onCreate()
    }

    override fun onDestory() {
        super.onDestory()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 获取首个有效的 Activity
     */
    private fun firstAliveActivity(): Activity? {
        // The deep-link activity is left out because it is still in front while the route is being
        // handled. Of the rest, only activities that are still alive are kept, and the first one
        // is returned, or null if none remain.
        val list = ActivityUtils.getActivityList()
            .filterNot { it is DeepLinkActivity }
            .filter { ActivityUtils.isActivityAlive(it) }
        L.i(TAG) { "firstAliveActivity: $list" }
        return list.firstOrNull()
    }

    private fun Bundle.openHomeIfNotExist() {
        if (!homeExist()) {
            val argument = this.toMap()
            RouterHolder.routeToPage("LiveHome", argument)
        }
    }

    /**
     * Home's presence is decided by a hook on LiveBaseHook. That result picks between notifying
     * home and starting it.
     */
    private fun homeExist(): Boolean {
        return LiveBaseHook.homeExist()
    }

    /**
     * home 是否存在
     * 不存在则启动 Home
     * 存在则post OpenHomeTabEvent通知Home切换Tab
     */
    private fun onHomeTab(context: Context?, tab: HomeTab, subTab: IHomeSubTab? = null, homeTabParams: HomeTabParams): Boolean {
        // With home present the result is always true after posting the event. Without it, the
        // result comes from startLiveHomeActivity, which is false when context is null.
        val result =
            //判断首页是否启动
            if (homeExist()) {
                //首页存在-跳转对应首页的tab
                EventBus.getDefault().post(
                    OpenHomeTabEvent(
                        tab = tab,
                        subTab = subTab,
                        fromCompact = homeTabParams.startFromCompact,
                        startFrom = homeTabParams.startFrom,
                        startFromDetail = homeTabParams.startFromDetail,
                        fromDeeplink = true,
                    )
                )
                true
            } else {
                //首页不存在-启动首页
                L.d(TAG, "onHomeTab: tab=$tab, subTab=$subTab, homeTabParams=$homeTabParams")
                startLiveHomeActivity(
                    context = context,
                    tab = tab.key,
                    subTab = subTab,
                    from = homeTabParams.startFromCompact,
                    startFrom = homeTabParams.startFrom,
                    startFromDetail = homeTabParams.startFromDetail
                )
            }
        // The app's task is brought to the front in both branches, so a link opened while the app
        // is in the background shows the home screen.
        moveToTop()
        return result
    }

    private fun startLiveHomeActivity(context: Context?,
                                      tab: String,
                                      subTab: IHomeSubTab? = null,
                                      from: String,
                                      startFrom: String,
                                      startFromDetail: String): Boolean {
        // If home already exists the call does nothing and reports success, which also covers
        // StartHomeEvent arriving while home is open.
        if (homeExist()) {
            return true
        }
        context?.let {
            LiveHomeActivity.start(
                context = context,
                from = from,
                startFrom = startFrom,
                tab = tab,
                subTabJson = subTab?.toJson(),
                startFromDetail = startFromDetail
            )
            return true
        }
        return false
    }

    /**
     * 将App返回前台
     */
    private fun moveToTop() {
        context?.apply {
            val manager = getSystemService(Context.ACTIVITY_SERVICE)
            if (manager is ActivityManager) {
                // Only the first task whose top activity belongs to this package is moved to the
                // front; the early return stops the loop there.
                manager.appTasks?.forEach { task ->
                    if (task.taskInfo.topActivity?.packageName == packageName) {
                        task.moveToFront()
                        return
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread because it may start an activity. startFrom is passed empty and no
     * sub-tab is given.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartHomeEvent(event: StartHomeEvent) {
        startLiveHomeActivity(
            context = context,
            tab = event.tab,
            from = event.from,
            startFrom = "",
            startFromDetail = event.startFromDetail
        )
    }

    /**
     * Runs on a background thread, off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onSplashNextEvent(event: SplashNextEvent) {
        L.d(TAG, "onSplashNextEvent: event=$event")
        if (ChannelUtils.getChannel() == "OPPO" && DevConstants.FLAVOR == Flavor.Live) {
            val status = OppoDAO().activeStatus
            L.d(TAG) { "onSplashNextEvent: channel=OPPO, clickAgree=${event.clickAgree}, status=$status" }
            // For that channel and the Live flavor, active data is uploaded when the user just
            // tapped agree, or when the stored status is 1 or -1. The push status request after
            // this block runs on every event.
            if (event.clickAgree || status in arrayOf(1, -1)) {
                L.d(TAG) { "onSplashNextEvent: uploadActiveData" }
                OppoViewModel().uploadActiveData()
            }
        }
        AppSysViewModel().getGpushStatus(event.clickAgree)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onHomeOnCreateEvent(event: HomeOnCreateEvent) {
    }

    /**
     * Holds the entry-source fields shared by the home-tab routes. Each value is read once from
     * the link's bundle.
     */
    data class HomeTabParams(
        val roomJoinSource: RoomJoinSource,
        val from: String,
        val startFromCompact: String,
        val startFrom: String,
        val startFromDetail: String
    ){
        companion object{
            fun fromBundle(bundle: Bundle): HomeTabParams{
                val roomJoinSource = RoomJoinSource.of(bundle.getInt("room_join_source", 0))
                val from = bundle.getString("from", "")
                // Bundle.getString uses the fallback only when start_from is absent. Example:
                // from="deeplink" and no start_from gives roomJoinSource.toFromParam(), while
                // from="push" and no start_from gives "push". When start_from is present, both
                // this field and startFrom hold that value.
                val startFromCompact = bundle.getString(
                    "start_from",
                    if (from.isEmpty() || from == "deeplink") roomJoinSource.toFromParam() else from
                )
                // Unlike startFromCompact, this field has no fallback and is empty when start_from
                // is absent.
                val startFrom = bundle.getString("start_from", "")
                val startFromDetail = bundle.getString("start_from_detail", "")
                return HomeTabParams(
                    roomJoinSource = roomJoinSource,
                    from = from,
                    startFromCompact = startFromCompact,
                    startFrom = startFrom,
                    startFromDetail = startFromDetail,
                )
            }
        }
    }
}
