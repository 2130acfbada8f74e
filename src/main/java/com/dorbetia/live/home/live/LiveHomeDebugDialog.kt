/*
 * Builds a nested set of debug menus with MaterialDialog. The Builder sets up a root list in its
 * init block, and that list's callback matches the picked label text to open a submenu or another
 * debug dialog. Each private method creates a new MaterialDialog.Builder on the same context and
 * shows it straight away. The actions reach into app state directly: some read private Kotlin lazy
 * delegates or private singleton fields through ReflectUtils, some post to LiveData or EventBus,
 * and two load dialog builders by class name at runtime. The only state the Builder holds is its
 * context and the root builder; everything else lives in the singletons it touches.
 */
package com.dorbetia.live.home.live

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.component.DebugListDialog
import com.dorbetia.home.socket.debug.HomeSocketDebugDialog
import com.dorbetia.library.log.L
import com.dorbetia.live.activity.demo.VisibilityPriorityActivity
import com.dorbetia.live.app.splash.ForegroundSplashActivity
import com.dorbetia.live.app.utils.OaidDebugDialog
import com.dorbetia.live.app.utils.apm.PerformanceMonitor
import com.dorbetia.live.base.bean.room.FeedAdContent
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.utils.findAllFragments
import com.dorbetia.live.base.utils.getActivity
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.PerformanceUtils
import com.dorbetia.live.base.wechat.WeChatUtils
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import com.dorbetia.live.event.gift.QueryAllGiftsEvent
import com.dorbetia.live.fragment.debug.BaseFragmentDebugDialog
import com.dorbetia.live.home.bean.recommend.RecommendRoom
import com.dorbetia.live.home.category.LiveRoomAdapter
import com.dorbetia.live.home.feeds.FeedsCardVH
import com.dorbetia.live.home.nearby.LiveNearbyFragment
import com.dorbetia.live.home.notification.UmengNotificationDebugDialog
import com.dorbetia.live.home.recommend.LiveRecommendFragment
import com.dorbetia.live.home.recommend.dialog.LiveRecommendViewModel
import com.dorbetia.live.home.recommend.dialog.RecommendDialogConfigDAO
import com.dorbetia.live.room.LiveDataBase
import com.dorbetia.live.sa.utils.AlgorithmEventUtils
import com.dorbetia.router.RouterHolder
import com.dorbetia.teledata.SaUtils
import com.dorbetia.usertask.bean.LiveTaskAwardItem
import com.dorbetia.usertask.dialog.TaskAwardDialog
import com.dorbetia.youth.activity.YouthPasswordActivity
import com.dorbetia.youth.dialog.YouthDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ReflectUtils
import com.lorrelix.social.ISocialService
import com.lorrelix.social.SirdaxPermScene
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.api.AccountInfo
import com.lorrelix.social.xjfad.manager.AccountManager
import kotlin.random.Random
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Stateless holder for the log tag and the nested Builder, which carries the context every menu
 * needs.
 */
object LiveHomeDebugDialog {

    /**
     * Tag passed to L.d by the apm submenu, so its log lines can be filtered together.
     */
    private const val TAG = "LiveHomeDebugDialog"

    /**
     * Each instance owns one root menu, which is fully set up when the constructor returns, so
     * show() can be called with no further setup.
     */
    class Builder(val context: Context) {

        /**
         * Being public, it can be configured further before show(); by then, init has already set
         * the items, the callback and the title.
         */
        val builder = MaterialDialog.Builder(context)

        init {
            // Dispatch is by the exact label text in sequence, not by the index i, so a label in
            // items only leads somewhere if the same string appears as a branch below.
            builder
                .items("推送", "Home", "WebSocket", "音乐", "other", "合规化")
                .itemsCallback { dialog, view, i, sequence ->
                    when (sequence) {
                        "推送" -> UmengNotificationDebugDialog.Builder(context).show()
                        "SocialSDK" -> socialSDK()
                        "Home" -> home()
                        "WebSocket" -> socket()
                        "青少年模式" -> youthMode()
                        "音乐" -> music()
                        "合规化" -> privacy()
                        "proguard" -> proguard()
                        "other" -> HomeOtherDebugDialog.Builder(context).show()
                    }
                }
                .title("LiveHomeDebugDialog-D")
        }

        /**
         * Displays the root menu built in init and returns the MaterialDialog that the builder's
         * show() creates.
         */
        fun show() = builder.show()

        /**
         * Offers two actions for the recommend popup: push a fake room into the live recommend
         * view model, or wipe the stored records it reads.
         */
        private fun recommendDialog() {
            MaterialDialog.Builder(context)
                .items("show", "clear")
                .itemsCallback { dialog, view, i, sequence ->
                    if (sequence == "show") {
                        // Returns from the callback without doing anything when the context holds
                        // no LiveRecommendFragment.
                        val liveRecommendFragment =
                            context.findAllFragments().filterIsInstance<LiveRecommendFragment>()
                                .firstOrNull() ?: return@itemsCallback
                        // Reads the fragment's private lazy delegate
                        val viewModel by ReflectUtils.reflect(liveRecommendFragment)
                            .field("liveRecommendViewModel\$delegate")
                            .get<Lazy<LiveRecommendViewModel>>()
                        // A Kotlin property declared with by lazy keeps its Lazy in a field named
                        // after the property plus $delegate, so the local viewModel delegates to
                        // that same Lazy and reads the fragment's real instance. postValue
                        // delivers the fake room to observers on the main thread.
                        viewModel.liveRecommendData.postValue(
                            RecommendRoom().apply {
                                roomId = 1
                                title = "测试标题"
                                cover =
                                    "http://assets.example/live_cover_2021129X62735_1611901679828.png"
                                nickname = "测试昵称"
                                // Random.nextInt() covers the whole Int range, so the hot value
                                // can come out negative as well as positive on any run.
                                hot = Random.nextInt()
                                countdown = 3
                                tag = "debug"
                            }
                        )
                    } else if (sequence == "clear") {
                        // Clears the watch records in the Room database and then the recommend
                        // dialog config, so both stores start empty for the next test.
                        LiveDataBase.instance.liveWatchRecordDao.deleteAll()
                        RecommendDialogConfigDAO().clear()
                    }
                }.show()
        }


        /**
         * Maps each label to a SirdaxPermScene and requests that permission through the
         * SocialSDK's private callback; any other label leaves the callback early.
         */
        private fun socialSDK() {
            MaterialDialog.Builder(context).items(
                "拨打/接听 语音电话",
                "发送语音消息",
                "真人认证",
                "手势认证权限",
                "打开相册"
            ).itemsCallback { dialog, view, i, sequence ->
                val perm = when (sequence) {
                    "拨打/接听 语音电话" -> SirdaxPermScene.VOICE_CALL
                    "发送语音消息" -> SirdaxPermScene.SEND_VOICE_MSG
                    "真人认证" -> SirdaxPermScene.FACE_VERIFY
                    "手势认证权限" -> SirdaxPermScene.GESTURE_VERIFY
                    "打开相册" -> SirdaxPermScene.BASIC_TAKE_PICTURE
                    else -> return@itemsCallback
                }
                // The Kotlin object is the instance that reflect reads from, so the field value
                // comes from the singleton.
                val socialSDK = SocialSDK
                // Reads the private sirdaxCallback field by name and treats it as an
                // ISocialService; the get call infers its type from the declared variable type.
                val sirdaxCallback: ISocialService = ReflectUtils.reflect(socialSDK)
                    .field("sirdaxCallback").get()


                // The permission request runs against whichever activity is on top at this moment,
                // and the empty trailing lambda discards the result.
                sirdaxCallback.requestPermission(
                    ActivityUtils.getTopActivity() as FragmentActivity,
                    perm
                ) {

                }
            }.show()
        }

        /**
         * Opens the bind-mobile page by its router path.
         */
        private fun bindMobile() {
            RouterHolder.routeToPage("/bindMobile")
        }


        /**
         * Second-level menu of home-related tools; each branch either opens another menu or
         * dialog, or performs one action straight away.
         */
        private fun home() {
            MaterialDialog.Builder(context)
                .items(
                    "礼物",
                    "一些页面入口",
                    "OAID",
                    "OPPO",
                    "apm",
                    "LiveBaseHook.toLiveRoom",
                    "领金币红点",
                    "FeedsCard（附近）",
                    "ForegroundSplashActivity",
                    "debug数据"
                )
                .itemsCallback { dialog, view, i, sequence ->
                    when (sequence) {
                        "绑定手机" -> bindMobile()
                        "推荐弹窗" -> recommendDialog()
                        "社交Tab" -> RouterHolder.route("zvod://badamlive/HomeTab/Social")
                        "微博Tab" -> RouterHolder.route("zvod://badamlive/HomeTab/Weibo")
                        "社交用户标签-神策" -> {
                            MaterialDialog.Builder(context).items("0", "1")
                                .itemsCallback { dialog, view, i, sequence ->
                                    val isSocialUser = sequence.toString().toInt() > 0
                                    SaUtils.profileSet(
                                        SaData()
                                            .putBoolean(SaCol.IS_SOCIAL_USER, isSocialUser)
                                    )
                                }
                                .show()
                        }
                        "微博用户标签-神策" -> {
                            MaterialDialog.Builder(context).items("0", "1")
                                .itemsCallback { dialog, view, i, sequence ->
                                    val isSocialUser = sequence.toString().toInt() > 0
                                    SaUtils.profileSet(
                                        SaData()
                                            .putBoolean(SaCol.IS_WEIBO_USER, isSocialUser)
                                    )
                                }
                                .show()
                        }
                        "领金币红点" -> {
                            MaterialDialog.Builder(context).items("+1", "清除红点")
                                .itemsCallback { dialog, view, i, sequence ->
                                    if (sequence == "+1") {
                                        // Setting the flag to true shows the coin-task red point;
                                        // the other choice sets it back to false.
                                        ImRedPointPolicy.showCoinTaskRedPoint = true
                                    } else if (sequence == "清除红点") {
                                        ImRedPointPolicy.showCoinTaskRedPoint = false
                                    }
                                }
                                .show()
                        }

                        "FeedsCard（附近）" -> {
                            // Stops when the current activity has no LiveNearbyFragment.
                            val liveNearbyFragment =
                                getActivity(context)!!
                                    .findAllFragments()
                                    .filterIsInstance<LiveNearbyFragment>()
                                    .firstOrNull() ?: return@itemsCallback
                            // Reads the adapter's by lazy delegate field; taking .value creates
                            // the adapter if it has not been created yet, and a null Lazy ends the
                            // callback.
                            val liveRoomAdapter = ReflectUtils.reflect(liveNearbyFragment)
                                .field("liveRoomAdapter\$delegate").get<Lazy<LiveRoomAdapter>>()
                                ?.value ?: return@itemsCallback
                            // Copies the current items, inserts one feeds card at index 0 and sets
                            // the copy back. For example, a list of 5 rooms becomes 6 entries,
                            // with the card shown first.
                            liveRoomAdapter.setItems(liveRoomAdapter.getItemsOut().toMutableList().also {
                                it.add(
                                    0,
                                    FeedsCardVH.FeedsCard(
                                        feedsCards = listOf(
                                            FeedAdContent().apply {
                                                // The ad content gets a type code, an image URL and
                                                // a click link, all fixed test values.
                                                type = 2
                                                url =
                                                    "https://cdn3.iconfinder.com/data/icons/animal-40/128/Animal_Whale_Shark-512.png"
                                                link = "http://baidu.com"
                                            }
                                        )
                                    )
                                )
                            })
                        }
                        "TaskAwardDialog" -> {
                            // Shows the award dialog in the current activity's fragment manager
                            // with two single-item lists whose first arguments differ, 2 and 1.
                            val activity = TaskAwardDialog()
                            activity.show(
                                getActivity(context)!!.supportFragmentManager, listOf(
                                    LiveTaskAwardItem(
                                        2,
                                        "http://images.example/images/avatar/Panther-512.png",
                                        "测试",
                                        1234,
                                        "1234"
                                    )
                                ), listOf(
                                    LiveTaskAwardItem(
                                        1,
                                        "http://images.example/images/avatar/Panther-512.png",
                                        "测试",
                                        1234,
                                        "1234"
                                    )
                                )
                            )
                        }

                        "算法推荐" -> {

                            // Tools for the algorithm event store: clear it, change the time
                            // window, read events on the IO scope, or report them.
                            MaterialDialog.Builder(context)
                                .items(
                                    "清空数据库",
                                    "修改统计时间",
                                    "查询1小时内事件",
                                    "上报1小时内事件",
                                )
                                .itemsCallback { dialog, view, i, sequence ->
                                    when (sequence) {
                                        "清空数据库" -> AlgorithmEventUtils.clearAllTables()
                                        "查询1小时内事件" -> AppScope.ioScope.launch {
                                            // Runs on the IO scope, so the query does not block
                                            // the main thread that handles the click.
                                            fetchHomeEvents()
                                        }
                                        "上报1小时内事件" -> AlgorithmEventUtils.viewStat()
                                        "修改统计时间" -> {
                                            // Prefilled with 60, and the false argument rejects
                                            // empty input. The entered minutes times 60 become
                                            // DURATION, so 60 gives 3600. Text that is not a
                                            // number makes toInt throw inside the callback.
                                            MaterialDialog.Builder(context)
                                                .input("分钟", "60", false) { dialog, input ->
                                                    AlgorithmEventUtils.DURATION =
                                                        input.toString().toInt() * 60
                                                }.negativeText("取消")
                                                .show()
                                        }
                                    }
                                }
                                .show()
                        }

                        "AccountManager.account" -> {
                            (AccountManager.accountLiveData as MutableLiveData<AccountInfo>).postValue(
                                AccountManager.accountLiveData.value!!
                            )
                        }
                        "Crash" -> {
                            1 / 0
                        }
                        "礼物" -> gift()
                        "一些页面入口" -> {
                            // Looks up the UI service once; every item below uses a safe call, so
                            // when no IAppUiService is registered the items do nothing.
                            val service = ServiceProviders.getService(IAppUiService::class.java)
                            DebugListDialog.Builder(context)
                                .addItem("toAuthPage") {
                                    service?.toAuthPage()
                                }
                                .addItem("一般认证") {
                                    service?.toAuthCenter()
                                }
                                .addItem("微博认证") {
                                    service?.toAuthCenter(IAppUiService.AuthCenterType.Weibo)
                                }
                                .addItem("扫一扫") {
                                    service?.toScanPage()
                                }
                                .addItem("签到任务 - 金币明细 - 右上角问号") {
                                    // Opens a knowledge entry by numeric id and title; the next
                                    // item does the same with a different id and title.
                                    service?.toKnowledgeContent(
                                        75,
                                        "金币会过期吗？")
                                }
                                .addItem("签到任务 - 金币是什么") {
                                    service?.toKnowledgeContent(
                                        74,
                                        "金币是什么？")
                                }
                                .show()
                        }
                        "OAID" -> OaidDebugDialog.Builder(context).show()
                        "OPPO" -> OppoDebugDialog.Builder(context).show()

                        "apm" -> apm()

                        "RoomFrameLayout" -> {
                            // Starts the demo activity from the builder's context.
                            context.startActivity(Intent(context, VisibilityPriorityActivity::class.java))
                        }
                        "finishAllActivities" -> {
                            // Closes every activity that ActivityUtils tracks.
                            ActivityUtils.finishAllActivities()
                        }
                        "LiveBaseHook.toLiveRoom" -> {
                            // Opens a live room with a fixed numeric argument, passing this
                            // dialog's name as the second argument.
                            LiveBaseHook.toLiveRoom(6206, "LiveHomeDebugDialog")
                        }
                        "BaseFragment" -> {
                            // Needs an activity rather than a plain context, so it uses the one
                            // found from the context.
                            BaseFragmentDebugDialog.Builder(getActivity(context)!!).show()
                        }
                        "ForegroundSplashActivity" -> {
                            // Starts the foreground splash screen from the activity resolved from
                            // the context.
                            ForegroundSplashActivity.start(
                                getActivity(
                                    context
                                )!!
                            )
                        }
                        "saWechat" -> {
                            // Calls WeChatUtils.saWechat for the WeChat authorize page.
                            WeChatUtils.saWechat(SaPage.WechatAuthorize)
                        }
                        "debug数据" -> {
                            // Opens the debug data dialog.
                            DebugDataDialog.Builder(context).show()
                        }
                    }
                }
                .show()
        }

        /**
         * Performance tools: start or stop the monitor, sample CPU in the background, and log the
         * current apm snapshot and battery state.
         */
        private fun apm() {
            MaterialDialog.Builder(context)
                .items(
                    "start",
                    "stop",
                    "不断获取cpu信息",
                    "apm信息",
                    "电池信息"
                )
                .itemsCallback { dialog, view, i, sequence ->
                    when (sequence) {
                        "start" -> {
                            // Starts the PerformanceMonitor; stop below ends it. The apm item
                            // reads PerformanceMonitor.apmInfo.
                            PerformanceMonitor.start()
                        }
                        "stop" -> {
                            PerformanceMonitor.stop()
                        }
                        "不断获取cpu信息" -> {
                            // Runs logCpuUsage on the IO scope, keeping its work off the main
                            // thread.
                            AppScope.ioScope.launch { logCpuUsage() }
                        }
                        "apm信息" -> {
                            // When apmInfo is null, the safe call makes the isExpired part print
                            // null instead of throwing.
                            L.d(TAG) {
                                "apmInfo=${PerformanceMonitor.apmInfo.toJson()}, isExpired=${PerformanceMonitor.apmInfo?.isExpired()}"
                            }

                        }
                        "电池信息" -> {
                            // Logs only when battery info is available. When not charging, the
                            // middle part is empty: 80% unplugged logs "电量=80%, , " followed by
                            // the plug name.
                            PerformanceUtils.getBatteryInfo()?.also {
                                L.d(TAG) { "apm: 电量=${it.batteryPercent}%, ${if (it.isCharging) "在充电" else ""}, ${it.getChargePluggedName()}" }
                            }
                        }
                    }
                }.show()
        }

        /**
         * Gift download tools: cancel all downloads, trigger a full gift query through EventBus,
         * or call the downloader's breakpoint.
         */
        private fun gift() {
            MaterialDialog.Builder(context).items("DownloadUtils断点", "preloadGift", "取消所有礼物下载")
                .itemsCallback { dialog, view, i, sequence ->
                    when (sequence) {
                        "取消所有礼物下载" -> DownloadUtil.cancelAll()
                        "preloadGift" -> EventBus.getDefault()
                            .post(QueryAllGiftsEvent())
                        "DownloadUtils断点" -> DownloadUtil.breakpoint()
                    }
                }.show()
        }

        /**
         * Hands off to the home socket debug dialog.
         */
        private fun socket() {
            HomeSocketDebugDialog.Builder(context).show()
        }

        /**
         * Opens either the youth dialog or the youth password page.
         */
        private fun youthMode() {
            MaterialDialog.Builder(context)
                .items("YouthDialog", "YouthPasswordFragment-非可用时段")
                .itemsCallback { dialog, view, i, sequence ->
                    when (sequence) {
                        "YouthDialog" -> YouthDialog.show(getActivity(context)!!)
                        "YouthPasswordFragment-非可用时段" -> {
                            // Builds the page's intent with a fixed mode argument, 2, for the case
                            // named in the label.
                            context.startActivity(
                                YouthPasswordActivity.getIntent(
                                    context,
                                    2
                                )
                            )
                        }
                    }
                }.show()
        }

        /**
         * Finds the music debug builder by class name at runtime, so this file needs no
         * compile-time reference to it.
         */
        private fun music() {
            runCatching {
                val builderCls = Class.forName("com.dorbetia.debug.impl.music.MusicDebugDialog\$Builder")
                // Calls whichever constructor is listed first, passing no arguments.
                val builder = builderCls.constructors.first().newInstance()
                // Looks up show by name among the declared methods; if none is found, the safe
                // call below does nothing.
                val show = builderCls.declaredMethods.find { it.name == "show" }
                show?.invoke(builder)
            }.onFailure {
                it.printStackTrace()
            }
        }

        /**
         * Same reflective launch as music(), aimed at the privacy debug builder.
         */
        private fun privacy() {
            runCatching {
                val builderCls = Class.forName("com.dorbetia.live.home.live.privacy.PrivacyDebugDialog\$Builder")
                val builder = builderCls.constructors.first().newInstance()
                val show = builderCls.declaredMethods.find { it.name == "show" }
                show?.invoke(builder)
            }.onFailure {
                it.printStackTrace()
            }
        }

        /**
         * Shows the proguard debug dialog with this builder's context.
         */
        private fun proguard() {
            ProguardDebugDialog.Builder(context).show()
        }
    }
}
