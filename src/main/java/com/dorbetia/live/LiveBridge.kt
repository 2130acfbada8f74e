/*
 * Serves as a static hub between the host app and the live module. The companion holds hook slots
 * (login, auth, knowledge, volume, other, wechat, im) that the host app assigns, plus package
 * checks that decide whether the process runs as the keyboard app or the live app. Entry points
 * such as toLiveRoom, toUserInfo and toFollow turn caller requests into activity launches, dialogs
 * or EventBus posts. The shared sysTime field throttles the config refresh that toLiveRoom
 * triggers, and getConfig updates it only when a config value arrives.
 */
package com.dorbetia.live

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.dorbetia.android.utils.Toasty
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.dns.utils.LantarexDnsApi
import com.dorbetia.honour.noble.ui.NobleCenterActivity
import com.dorbetia.library.log.L
import com.dorbetia.live.activity.LiveDetailActivity
import com.dorbetia.live.activity.ProfileActivity
import com.dorbetia.live.base.LivePullPage
import com.dorbetia.live.base.LivePushPage
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.bean.account.InvisibilityType
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.RoomJoinSource
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.helper.LiveInvisibilityHelper
import com.dorbetia.live.base.im.ImManagerWrapper
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.base.wechat.MessageObject
import com.dorbetia.live.base.wechat.WeChatUtils
import com.dorbetia.live.bean.FollowInfo
import com.dorbetia.live.bean.VolumeInfo
import com.dorbetia.live.dao.LiveGuideDAO
import com.dorbetia.live.event.PushLiveRoomEvent
import com.dorbetia.live.room.EnterRoomCase
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import io.reactivex.Observable
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The class body holds no fields; callers use only its nested types and companion members.
 */
@Suppress("unused", "CanBeParameter")
class LiveBridge {

    /**
     * Fixed entrance identifiers of the kind passed as the entrance argument to Other's methods;
     * their string values are what other code sees, so changing one changes behaviour wherever it
     * is compared.
     */
    object ENTRANCE {
        /** 直播间聊天 */
        const val CHAT = "live_room_chat"

        /** 直播间IM */
        const val IM = "live_im"

        /** 编辑资料 */
        const val EDIT_PROFILE = "edit_personal_profile"

        /** 观看直播满N分钟 */
        const val WATCH_LIVE_N_MINUTES = "watch_live_n_minutes"

        /** 观看直播满N秒 */
        const val WATCH_LIVE_N_SECOND_VER_2 = "watch_live_n_second_ver_2"

        const val AUDIENCE_LINK = "audience_link"

        /** 发红包 */
        const val SEND_RED_ENVELOPE = "send_red_envelope"

        /** 点击红包 */
        const val CLICK_RED_ENVELOPE = "click_red_envelope"

        /** 免费礼物 */
        const val FREE_GIFT = "live_free_gift"

        /** 首页房间列表底部tab */
        const val HOME_ROOMS_BOTTOM = "home_rooms_bottom"

        /** 直播间弹窗底部下载app banner */
        const val ROOM_GUIDE_DOWNLOAD_DIALOG = "room_guide_download_dialog"

        /** 直播间fans任务 */
        const val FANS_TASK = "fans_task"

        /** 直播间fans任务加入fans club */
        const val FANS_TASK_ADD_FANS_CLUB = "fans_task_add_fans_club"

        /** 直播间浮层dialog banner */
        const val ROOM_DIALOG_BANNER = "room_dialog_banner"

        /** 直播间广告 */
        const val ROOM_ADVERT = "room_advert"

        /** h5 */
        const val H5 = "h5"

        /**
         * 新直播间fans card
         */
        const val FANS_CLUB_CARD = "fans_club_card"
    }

    /**
     * Assigned through the companion's volume slot, which starts as null, so callers must handle
     * both a missing hook and a null result.
     */
    interface Volume {
        fun getVolumeInfo(): VolumeInfo?
    }

    /**
     * Every method has an empty default body, so an implementation overrides only what it supports
     * and other calls silently do nothing.
     */
    interface Login {

        @Deprecated("请使用`ServiceProviders.getService<ILoginService>()?.toLogin`")
        fun toLogin(context: Context, from: String) {
        }

        fun toWechatLogin(context: Context, from: String) {
        }

        fun toLoginForResult(activity: Activity, requestCode: Int, from: String) {
        }
    }

    /**
     * Default implementation held in the companion's other slot; the host app can replace it with
     * a subclass.
     */
    open class Other {
        /**
         * 打开下载弹窗
         */
        open fun openDownloadDialog(roomId: Int, entrance: String, message: String? = "", data: Data? = null): Boolean {
            // Only logs, then reports the action as handled by returning true; no dialog is shown
            // here.
            log("openDownloadDialog", roomId, entrance, data)
            return true
        }

        /**
         * 直接下载直播/Sahna APP
         */
        open fun downloadLive(roomId: Int, entrance: String, data: Data? = null): Boolean {
            // Same as openDownloadDialog: logs and returns true without starting a download.
            log("downloadLive", roomId, entrance, data)
            return true
        }

        /**
         * Returns a fresh Config with defaults each call: 300 seconds and 30 seconds.
         */
        open fun getConfig(): Config {
            return Config()
        }

        /**
         * Always writes a debug log and adds a toast only when DevConstants.DEBUG is set. In the
         * keyboard app the toast appends roomId only when it is positive, e.g. roomId=0 with
         * entrance "h5" shows just the entrance.
         */
        private fun log(method: String, roomId: Int, entrance: String, data: Data?) {
            L.d(TAG) { "$method: roomId=$roomId, entrance=$entrance, data=$data" }
            if (DevConstants.DEBUG) {
                if (isSoftKeyboard()) {
                    Toasty.showShort("输入法处理：$entrance${if (roomId > 0) ", roomId=$roomId" else ""}")
                } else {
                    Toasty.showShort("${AppUtils.getAppName()}处理：$entrance")
                }
            }
        }

        /**
         * Thresholds in seconds; the two fields are independent and neither is checked against the
         * other.
         */
        data class Config(
                /**
                 * 观看直播满多少秒
                 */
                val watchDurationSecond: Long = 300,
                /**
                 * 观看直播满多少秒 ver2
                 */
                val watchDurationSecondVer2: Long = 30,
        )

        data class Data(
            val name: String = "",
            val icon: String = "",
        )
    }

    /**
     * Hook interfaces from here on have no default implementation; their companion slots stay null
     * until the host app assigns them.
     */
    interface NewFansClub {

        fun toNewFansClubActivity(index: Int)
    }

    interface Auth {
        fun toAuthActivity()
    }

    /**
     * Only the value 1 is special; any other value, including the default 0, selects the real-name
     * center.
     */
    interface AuthCenter {
        /**
         * @param type 1 the Weibo auth center, otherwise the real-name one
         */
        fun toAuthCenter(type: Int = 0)
    }

    /**
     * Reached through the companion's toKnowledgeContent, which skips the call while the slot is
     * null.
     */
    interface Knowledge {
        fun toKnowledgeContent(id: Int, title: String)
    }

    /**
     * 微信
     */
    abstract class Wechat {

        /**
         * The getter never reads the backing field, so reads always return WeChatUtils.appId
         * whatever was assigned.
         */
        var appId: String = ""
            get() = WeChatUtils.appId

        /**
         * Delegates straight to WeChatUtils and returns its result; subclasses may override.
         */
        open fun share(context: Context, obj: MessageObject): Boolean {
            return WeChatUtils.share(context, obj)
        }

        open fun handleIntent(intent: Intent, handler: IWXAPIEventHandler) {
            WeChatUtils.handleIntent(intent, handler)
        }
    }

    /**
     * The companion holds a default instance in its im slot; the DAO below is shared by every IM
     * instance and created on first use.
     */
    open class IM {

        companion object {
            val liveGuideDAO: LiveGuideDAO by lazy {
                LiveGuideDAO()
            }
        }

        /**
         * Runs only outside the live app. The login is launched on the IO scope, so this returns
         * before the login finishes.
         */
        fun init() {
            if (!isLive()) {
                AppScope.ioScope.launch {
                    initLiveIm()
                }
            }
        }

        fun isForceImRedDotShow(): Boolean {
            return liveGuideDAO.isForceImRedDotShow()
        }

        /**
         * Logs the live account into IM through the registered ImManager, if one is registered.
         */
        open fun initLiveIm() {
            // The safe call makes this a no-op when no ImManager instance is registered.
            ImManagerWrapper.getInstance()?.loginIM(UserType.LIVE, false)
        }
    }

    companion object {

        const val TAG = "LiveBridge"

        /**
         * Compared against the current package in isSoftKeyboard.
         */
        const val HY_PKG = "com.lorrelix.softkeyboard.kazakh"
        const val WY_PKG = "com.lorrelix.softkeyboard"

        /**
         * 语言
         */
        const val KZ = "kz"
        const val WY = "wy"
        const val ZH = "zh"

        /**
         * Only the keyboard app, by package or dev flag, initialises AccountManager; in other apps
         * the call does nothing.
         */
        @JvmStatic
        fun init(application: Application) {
            if (isSoftKeyboard()) {
                AccountManager.init()
            }
        }

        /**
         * Hook slots below stay null until the host app assigns them; every caller must use safe
         * calls.
         */
        @JvmStatic
        var login: Login? = null

        @JvmStatic
        var newFansClub: NewFansClub? = null

        @JvmStatic
        var auth: Auth? = null

        @JvmStatic
        var authCenter: AuthCenter? = null

        @JvmStatic
        var knowledge: Knowledge? = null

        /**
         * Does nothing until the app has set knowledge.
         */
        @JvmStatic
        fun toKnowledgeContent(id: Int, title: String) {
            knowledge?.toKnowledgeContent(id, title)
        }

        /**
         * Keeps no storage of its own; reads and writes go to LiveBaseHook.umeng.
         */
        @JvmStatic
        var umeng: LiveBaseHook.Umeng?
            get() = LiveBaseHook.umeng
            set(value) {
                LiveBaseHook.umeng = value
            }

        /**
         * The not-null assertion throws if LiveBaseHook.constants has not been set before the
         * first read.
         */
        @JvmStatic
        val constants: LiveBaseHook.Constants
            get() = LiveBaseHook.constants!!

        /**
         * 判断是否是输入法
         *
         * @param packageName 默认当前包名
         */
        @JvmStatic
        fun isSoftKeyboard(packageName: String = Utils.getApp().packageName): Boolean {
            // Either dev flag forces true regardless of package; otherwise only the two keyboard
            // package names match.
            return (DevConstants.containsDevFlag("softKeyboard_wy")
                    || DevConstants.containsDevFlag("softKeyboard_hy")
                    || packageName == WY_PKG
                    || packageName == HY_PKG)
        }

        /**
         * 判断是否是直播App
         *
         * @param packageName 默认当前包名
         */
        @JvmStatic
        fun isLive(packageName: String = Utils.getApp().packageName): Boolean {
            // The keyboard dev flags force false first, so isLive and isSoftKeyboard are never
            // both true, though both can be false for an unlisted package.
            if (DevConstants.containsDevFlag("softKeyboard_wy")
                    || DevConstants.containsDevFlag("softKeyboard_hy")) {
                return false
            }
            return (packageName == "com.dorbetia.live"
                    || packageName == "com.dorbetia.live.kz"
                    || packageName == "com.dorbetia.qazlive")
        }

        /**
         * 进入直播间页面
         *
         * @param roomId 房间号
         * @param from 进入房间的入口
         * @param anim 占位图取值
         * @param isCategory 是否是点击的分类
         * @param source 进房间来源，用于跟后台统计
         * @param joinRoomSource 进房间的来源（client 参数），如 首页，直播tab 等, 注意 不是跟后台统计的
         * @param startFromDetail 直播间首页的tab来源,专门统计分流
         * @param activity 调用toLiveRoom的activity name
         * @param fromScence source 额外补充
         */
        @JvmStatic
        @Deprecated("请使用com.dorbetia.live.room.EnterRoomCase.enterLiveRoom / val case = ServiceProviders.getService<ILiveService>()?.enterRoomCase?.enterLiveRoom")
        fun toLiveRoom(
            roomId: Int,
            from: String? = "",
            /** 占位图取值 */
            anim: Int = 0,
            isCategory: Boolean = false,
            source: RoomJoinSource? = null,
            joinRoomSource: JoinRoomClientSource? = null,
            startFromDetail: String = "",
            activity: String? = null,
            fromScence: String? = null,
            params: String? = null,
        ) {
            // Forwards with flat fixed at 0, so no extra intent flags are ever added through this
            // overload.
            toLiveRoom(
                roomId, from, anim, 0, isCategory, source, joinRoomSource,
                startFromDetail, activity, fromScence, params
            )
        }

        /**
         * 进入直播间页面
         *
         *  @param flat 页面flag
         *  @param source 进房间来源，用于跟后台统计
         * @param joinRoomSource 进房间的来源（client 参数），如 首页，直播tab 等, 注意 不是跟后台统计的
         */
        @JvmStatic
        private fun toLiveRoom(
            roomId: Int,
            from: String? = "",
            /** 占位图取值 */
            anim: Int = 0,
            flat: Int = 0,
            isCategory: Boolean = false,
            source: RoomJoinSource? = null,
            joinRoomSource: JoinRoomClientSource? = null,
            startFromDetail: String = "",
            activity: String? = null,
            fromScence: String? = null,
            params: String? = null,
        ) {
            // Any exception, including the one thrown for an Observable source, is printed and
            // swallowed, and the config refresh below still runs. The early return on a failed
            // room check skips that refresh.
            try {
                L.d(TAG, "toLiveRoom: roomId=${roomId}")
                if (!EnterRoomCase.instance.checkCanEnterRoom(true)) {
                    return
                }
                // Built as a closure so the same launch can run immediately or after a delay. It
                // uses the application context, not a caller activity.
                val function = {
                    val roomActivityIntent = Intent(Utils.getApp(), LiveDetailActivity::class.java)
                        .putExtra("from", from)
                        .putExtra("start_from_detail", startFromDetail)
                        .putExtra("roomId", roomId).putExtra("anim", anim)
                        .putExtra("activity", activity ?: "")
                        .putExtra("from_scence", fromScence)
                        .putExtra("join_params", params)
                        .putExtra("key_is_category", isCategory)

                    source?.let {
                        roomActivityIntent.putExtra("key_source", it)
                    }

                    joinRoomSource?.let {
                        // JoinRoomClientSource is serialised to JSON below, so an Observable is
                        // rejected here; the throw is caught by the outer catch and the room is
                        // not opened.
                        if (it is Observable<*>) {
                            throw RuntimeException("io.reactivex.Observable can not to json")
                        }
                        // Stored as a JSON string rather than a parcelable, so the receiving side
                        // must parse it back.
                        roomActivityIntent.putExtra(
                            "key_client_source",
                            disableHtmlGson.toJson(it)
                        )
                    }

                    if (flat != 0) {
                        // Intent flags are added only when flat is nonzero.
                        roomActivityIntent.addFlags(flat)
                    }

                    ActivityUtils.startActivity(roomActivityIntent)
                }
                // In the keyboard app, the launch and the PushLiveRoomEvent post are deferred 100
                // ms onto the UI thread. Elsewhere both run at once on the calling thread; in both
                // cases the event is posted after the start call.
                if (isSoftKeyboard()) {
                    ThreadUtils.runOnUiThreadDelayed({
                        function.invoke()
                        // 通知进入直播间
                        EventBus.getDefault().post(PushLiveRoomEvent(roomId))
                    }, 100)
                } else {
                    function.invoke()
                    // 通知进入直播间
                    EventBus.getDefault().post(PushLiveRoomEvent(roomId))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // sysTime starts at 0, so the first call always refreshes; afterwards it refreshes
            // once more than 3,600,000 ms have passed since the last config arrived. DNS prefetch
            // runs only in the keyboard app.
            if (System.currentTimeMillis() - sysTime > 3600 * 1000) {
                //一个小时获取一次配置
                getConfig()
                //DNS解析
                if (isSoftKeyboard()) {
                    LantarexDnsApi.fetchDnsIpsOnce()
                }
            }
        }


        /**
         * Time of the last config emission, written only by the observer in getConfig.
         */
        var sysTime = 0L

        fun getConfig() {

            // Creates a new SysViewModel on each call and starts its request. sysTime advances
            // only when the LiveData emits, so if the request never delivers, each toLiveRoom call
            // requests again.
            SysViewModel().apply {
                getConfig()
                val configLiveData: RxLiveData<JSONObject> = configLiveData
                configLiveData.observeForever {
                    sysTime = System.currentTimeMillis()
                }
            }
        }

        /**
         * 打开个人信息
         *
         * @param from 入口来源，用于行为分析
         */
        fun toUserInfo(
            accountId: String,
            from: String = "其他",
            roomId: Int? = null,
            invisibilityType: Int? = null,
        ) {
            // A user card dialog is shown when the top activity is a push or pull page, or when no
            // invisibility type is given. Otherwise the profile page opens after an invisibility
            // check.
            val topActivity = ActivityUtils.getTopActivity()

            if (topActivity is LivePushPage || topActivity is LivePullPage || invisibilityType == null) {
                L.d(TAG) {
                    val topActivityInfo = object {
                        override fun toString(): String = topActivity?.javaClass?.name ?: "null"
                    }
                    "toUserInfo: from=${from}, UserCardDialog.show, invisibilityType=$invisibilityType, , topActivity=$topActivityInfo"
                }
                // The not-null assertion throws if ActivityUtils finds no top activity.
                UserCardDialog(topActivity!!, accountId, roomId ?: 0, from = from).show()
            } else {
                L.d(TAG) {
                    val topActivityInfo = object {
                        override fun toString(): String = topActivity?.javaClass?.name ?: "null"
                    }
                    "toUserInfo: from=${from}, LiveAccountInfoActivity.launch, invisibilityType=$invisibilityType, topActivity=$topActivityInfo"
                }

                // 隐身检查
                val account: UserInfo = AccountServiceWrapper.get().getAccountInfo()
                // Any type other than NONE blocks non-manager users with a toast; managers always
                // pass through to the profile.
                if (invisibilityType != InvisibilityType.NONE.type && !account.isMgr) {
                    val tip = LiveInvisibilityHelper.getInvisibilityTip(invisibilityType)
                    Toasty.showLong(tip)
                    return
                }

                ProfileActivity.startToLive(topActivity!!, accountId)
            }
        }

        /**
         * 跳转二维码扫描页面
         */
        @JvmStatic
        fun toScanPage() {
            // Does nothing when no IAppUiService is registered.
            ServiceProviders.getService(IAppUiService::class.java)?.toScanPage()
        }

        fun toNobleCenter(roomId: Int = 0, level: Int = 0) {
            // Started from the application context, not from the caller's activity.
            NobleCenterActivity.start(Utils.getApp(), roomId, level)
        }

        @JvmStatic
        fun updateRoomTitleCover() {
            // The route string must match a registered action; the router decides what happens
            // otherwise.
            RouterHolder.routeAction("/updateRoomTitleCover")
        }

        fun clear() {
            DataJavaModule.clear()
        }

        /**
         * Default slots: Other logs and returns true, Wechat is abstract and so needs the
         * anonymous subclass, and IM uses the base login.
         */
        @JvmStatic
        var other: Other = Other()

        @JvmStatic
        var volume: Volume? = null

        @JvmStatic
        var wechat: Wechat = object : Wechat() {}

        @JvmStatic
        var im: IM = IM()

        /**
         * 判断是否安装了直播或Sahna
         */
        fun isLiveOrSahnaInstalled(): Boolean {
            // The build flavor alone picks which package is checked; only one package is checked
            // per flavor.
            return if (DevConstants.FLAVOR == Flavor.Sahna) {
                AppUtils.isAppInstalled("com.dorbetia.live.kz")
            } else {
                AppUtils.isAppInstalled("com.dorbetia.live")
            }
        }

        /**
         * 打开直播或Sahna
         */
        fun launchLiveOrSahna(): Boolean {
            // Returns true once a launch has been requested for an installed package, false when
            // none is installed.
            if (isLiveOrSahnaInstalled()) {
                if (DevConstants.FLAVOR == Flavor.Sahna) {
                    AppUtils.launchApp("com.dorbetia.live.kz")
                } else {
                    AppUtils.launchApp("com.dorbetia.live")
                }
                return true
            }
            return false
        }

        /**
         * 解析关注信息并发送关注事件
         */
        @JvmStatic
        fun toFollow(json: String) {
            // Malformed JSON is printed and ignored. A null parse result, for example from the
            // text "null", posts nothing; otherwise EventBus subscribers receive the FollowInfo.
            try {
                val followInfo = gson.fromJson(json, FollowInfo::class.java)
                if (followInfo != null) {
                    EventBus.getDefault().post(followInfo)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 存在房号为[roomId]的直播间页面
         */
        @JvmStatic
        fun isExistMoreOne(roomId: Int): Boolean {
            // Counts only alive LiveDetailActivity instances. Despite the name, a single match is
            // enough: roomIds [5, 7] with roomId 5 gives retains [5] and returns true.
            val activities = ActivityUtils.getActivityList()
            val roomIds = activities.asSequence()
                .filterIsInstance<LiveDetailActivity>()
                .filter {
                    ActivityUtils.isActivityAlive(it)
                }.map { it.roomId }.toList()
            val retains = roomIds.toMutableList().apply {
                retainAll(listOf(roomId))
            }
            if (retains.size >= 1) {
                L.d("LiveDetailActivity") {
                    "存在多个roomId=$roomId, retains=$retains, roomIds=$roomIds"
                }
                return true
            }
            return false
        }

        /**
         * 仅存在房号为[roomId]的直播间页面
         */
        @JvmStatic
        fun isOnlyLiveRoom(roomId: Int): Boolean {
            // Unlike isExistMoreOne, this does not filter by alive state. With no room pages it
            // returns false; [5, 5] with roomId 5 returns true; [5, 7] returns false.
            val activities = ActivityUtils.getActivityList()
            val liveDetailActivities = activities.filterIsInstance<LiveDetailActivity>()
            if (liveDetailActivities.isEmpty()) {
                return false
            }
            val notMatchedActivities = liveDetailActivities
                .filterNot { it.roomId == roomId }
            return notMatchedActivities.isEmpty()
        }
    }
}
