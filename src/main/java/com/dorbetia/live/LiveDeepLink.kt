/*
 * Wires the live module into the app's router when the provider is created: `onCreate` fills
 * `RouterHolder.pageMap` with path-to-activity entries and `RouterHolder.actionMap` with
 * path-to-lambda handlers, sets the `LiveBaseHook` callbacks, starts IM and the socket network
 * listener, and registers this object on EventBus. Startup results are observed for an encrypted
 * authentication string, which is decrypted and handed to `LoginBridge`. Deeplink-source values
 * arrive either in a room-entry bundle or as a `DeeplinkFromEvent`, and both paths end in
 * `onDeeplinkFrom`. `onDestory` undoes the socket listener and the EventBus registration made at
 * the end of `onCreate`.
 */
package com.dorbetia.live

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.dorbetia.pay.activity.LiveBuyDiamondActivityKt
import com.dorbetia.live.activity.LiveMediaBlackListActivity
import com.dorbetia.live.activity.ReportUserActivity
import com.dorbetia.live.activity.noble.NobleCenterActivity
import com.dorbetia.live.activity.search.SearchUserActivity
import com.dorbetia.live.base.activity.DeepLinkActivity
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.RoomJoinSource
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.base.manager.UserManager
import com.dorbetia.live.base.provider.SimpleProvider
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.decrypt.LantarexCryptoModule
import com.dorbetia.live.base.utils.ext.getSupportFragmentManager
import com.dorbetia.live.base.utils.getDisableHtmlGson
import com.dorbetia.sawa.base.extension.getGson
import com.dorbetia.live.base.utils.isLogin
import com.dorbetia.live.base.utils.launchIO
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.bean.startup.LantarexAuthData
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.dao.StartupDAO
import com.dorbetia.live.event.deeplink.DeeplinkFromEvent
import com.dorbetia.live.home.event.HomeOnCreateEvent
import com.dorbetia.live.home.rank.NewRankActivity
import com.dorbetia.live.official.OfficialChannelManager
import com.dorbetia.live.share.ShareDialog
import com.dorbetia.live.share.ShareSaUtils
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.viewmodel.StartupViewModel
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.router.RouterHolder
import com.blankj.utilcode.util.ActivityUtils
import io.reactivex.Observable
import java.net.URLDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class LiveDeepLink : SimpleProvider() {

    /**
     * These view models and the DAO are built lazily, so nothing is constructed until a route
     * handler, the observer or an event first touches them.
     */
    private val liveViewModel: LiveViewModel by lazy { LiveDeepLinkLiveViewModel() }
    private val systemViewModel: SysViewModel by lazy { SysViewModelFactory() }
    internal val startupViewModel: StartupViewModel by lazy { StartupViewModelFactory() }
    private val startupDAO: StartupDAO by lazy { StartupDAOFactory() }

    override fun onCreate(): Boolean {
        LogManager.d(TAG, "onCreate")
        // Observation starts before any route is registered, so startup data published from then
        // on is checked for authentication.
        observe()

        // Several paths can map to one screen; both buy paths here open the same activity.
        RouterHolder.pageMap.put("/Live/LiveBuy", LiveBuyDiamondActivityKt::class.java)
        RouterHolder.pageMap.put("/LiveBuy", LiveBuyDiamondActivityKt::class.java)
        RouterHolder.pageMap.put("/noble_center", NobleCenterActivity::class.java)
        RouterHolder.pageMap.put("/SearchUser", SearchUserActivity::class.java)
        RouterHolder.pageMap.put("/ReportUser", ReportUserActivity::class.java)
        RouterHolder.pageMap.put("/toLiveMediaBlackActivity", LiveMediaBlackListActivity::class.java)
        //进房间
        val toLiveRoom: (Context?, Bundle) -> Boolean = { _context: Context?, bundle: Bundle ->
            val roomId: Int = bundle.getInt("room_id", bundle.getInt("roomId")).let {
                if (it == 0) {
                    bundle.getInt("room_id", bundle.getInt("id"))
                } else it
            }
            val from: String = bundle.getString("from", "") ?: ""
            val deeplink_from: String = bundle.getString("deeplinkFrom", "") ?: ""
            val start_from: String = bundle.getString("start_from", from) ?: ""
            val start_from_detail: String = bundle.getString("start_from_detail", "") ?: ""
            val from_clipboard: Boolean = bundle.getBoolean("clipboard", false)
            val anim: Int = bundle.getInt("anim", 0)
            val client_source: JoinRoomClientSource? = bundle.getString("JoinRoomClientSource")?.let {
                // The client source arrives as a JSON string inside the bundle and is parsed here;
                // if the key is missing, the value stays null.
                getGson().fromJson(it, JoinRoomClientSource::class.java)
            }
            val source: Int = bundle.getInt("room_join_source", 0)
            val source_tag: String? = bundle.getString("room_join_source_tag", "")
            val log = convertToJson(bundle).apply {
                if (this is Observable<*>) {
                    throw RuntimeException("io.reactivex.Observable can not to json")
                }
            }.let {
                getDisableHtmlGson().toJson(it)
            }
            LogManager.d(TAG, OnCreateToLiveRoomMessage(from, deeplink_from, start_from, start_from_detail, source, source_tag ?: ""))
            val clientSource = if (client_source?.source == null) {
                if (from.contains("softkeyboard")) {
                    JoinRoomClientSource(source = JoinRoomClientSource.Source.InputMethod)
                } else client_source
            } else client_source
            val joinRoomSource = RoomJoinSource(source, source_tag ?: "")
            LiveBridge.toLiveRoom(roomId, start_from, anim, source = joinRoomSource, joinRoomSource = clientSource, startFromDetail = start_from_detail)
            if (deeplink_from.isNotEmpty()) {
                onDeeplinkFrom(deeplink_from, from_clipboard, bundle)
            }
            UserManager.setUserProperty(bundle, "live")
            true
        }
        // One lambda is registered under three paths, so all three accept the same bundle keys.
        RouterHolder.actionMap.put("/toLiveRoom", toLiveRoom)
        RouterHolder.actionMap.put("/LiveRoom", toLiveRoom)
        RouterHolder.actionMap.put("/goto_liveroom", toLiveRoom)
        //微信登录
        RouterHolder.actionMap.put("/toWechatLogin", OnCreateWechatLogin)

        RouterHolder.actionMap.put("/toLogin", OnCreateLogin)
        // These hooks let code in the base module call back into live-module behaviour that it
        // cannot reference directly.
        LiveBaseHook.toLogin = OnCreateLoginFrom
        LiveBaseHook._toLiveRoom = OnCreateLiveRoom
        LiveBaseHook._toNobleCenter = OnCreateNobleCenter
        LiveBaseHook._createBuyDialog = OnCreateBuyDialog

        //去H5页面
        RouterHolder.actionMap.put("/toWebView", OnCreateWebUrl)

        //获取、刷新房间标题封面
        RouterHolder.actionMap.put("/updateRoomTitleCover") { _context: Context?, _bundle: Bundle ->
            liveViewModel.getRoomTitleCover()
            true
        }

        //查看用户卡片
        RouterHolder.actionMap.put("/userDialog") { _context: Context?, _bundle: Bundle ->
            if (_context != null) {
                // A missing or empty uid makes the action report failure instead of showing
                // anything.
                val uid = _bundle.getString("uid") ?: ""
                if (uid.isEmpty()) {
                    return@put false
                }
                // The first four characters are dropped before use as the card id, for example
                // "abcd123" becomes "123".
                val toUid = uid.substring(4) //去掉前4位前缀
                val from = _bundle.getString("from") ?: ""
                // Deeplink activities are skipped so the dialog attaches to a real screen. If no
                // such activity is alive, nothing is shown, but the action still returns true.
                val activity = firstAliveActivity()
                activity?.let {
                    UserCardDialog(
                        context = it,
                        id = toUid,
                        from = from
                    ).show()
                }
            }
            true
        }

        //扫描二维码
        RouterHolder.actionMap.put("/toScan", OnCreateScan)

        //加载剪切板数据
        RouterHolder.actionMap.put("/postContent") { _context: Context?, bundle: Bundle ->
            val content = URLDecoder.decode(bundle.getString("content", ""), "utf-8")
            systemViewModel.postClipboardContent(content)
            true
        }

        RouterHolder.actionMap.put("/user_info", OnCreateUserInfo)

        RouterHolder.actionMap.put("/H5/openDownloadDialog", OnCreateRoomDownload)
        RouterHolder.actionMap.put("/OtherApp/openDownloadDialog", OnCreateRoomAdvert)

        RouterHolder.actionMap.put("/toKnowledgeContent", OnCreateKnowledge)

        RouterHolder.actionMap.put("/openRoomGiftDialog", OnCreateOpenGift)

        // The value returned by `startActivity` becomes this action's result.
        RouterHolder.actionMap.put("/toRankingBoard") { context: Context?, args: Bundle ->
            startActivity(context, NewRankActivity::class.java, args)
        }

        RouterHolder.actionMap.put("/toBeAnchor", OnCreateToBeAnchor)

        RouterHolder.actionMap.put("/toOfficialChannel") { context, args ->
            var initRoomId = args.getInt("room_id", 0)
            val firstRoom = args.getInt("arg_first", 0)
            val albumId = args.getInt("album_id", 0)
            if (initRoomId > 0) {
                if (firstRoom <= 0) {
                    OfficialChannelManager.getOfficialRoom()?.let { initRoomId = it.id }
                }
            } else {
                initRoomId = OfficialChannelManager.getOfficialRoom()?.id ?: 0
            }
            //有房间id直接进房间，否则缓存链接并回到首页
            if (initRoomId == 0) {
                if (albumId > 0) {
                    // The "retry" marker is added by the branch below on the first pass. Its
                    // presence means the redirect already ran once, so this branch routes to the
                    // show page instead of looping back.
                    if (TextUtils.equals(args.getString("retry", "abc"), "retry")) {
                        //上一步没有进入成功，则进入视频落地页，不再重定向到官方直播
                        val liveDeepLink = "zvod://badamlive/toLiveShow/?album_id=${albumId}"
                        RouterHolder.route(liveDeepLink)
                    } else {
                        val from = args.getString("from", "deeplink")
                        // The rebuilt link carries `retry=retry`, so when it is replayed later it
                        // takes the branch above.
                        val liveDeepLink = "zvod://badamlive/toOfficialChannel/?album_id=${albumId}&from=${from}&retry=retry"
                        // When caching is allowed, the link is stored and the home screen is
                        // opened, to be replayed from the cache. Otherwise the link is routed
                        // immediately.
                        if (DeepLinkCache.canCache()) {
                            DeepLinkCache.addLink(liveDeepLink)
                            startHome()
                        } else {
                            RouterHolder.route(liveDeepLink)
                        }
                    }
                } else {
                    val from = args.getString("from", "deeplink")
                    val liveDeepLink = "zvod://badamlive/toOfficialChannel/?from=${from}"
                    if (DeepLinkCache.canCache()) {
                        DeepLinkCache.addLink(liveDeepLink)
                        startHome()
                    } else {
                        // With no room, no album and no cache available, the action reports
                        // failure.
                        return@put false
                    }
                }
            } else {
                val from = args.getString("from", "deeplink")
                // A resolved room id is forwarded through the room-entry route, so it passes
                // through the shared `toLiveRoom` handler.
                val liveDeepLink = "zvod://badamlive/toLiveRoom?roomId=${initRoomId}&from=${from}"
                RouterHolder.route(liveDeepLink)
            }
            true
        }
        RouterHolder.actionMap.put("/RoomByScene", OnCreateRoomByScene)
        RouterHolder.actionMap.put("/openRechargeRewardDialog", OnCreateRechargeWelfare)

        RouterHolder.actionMap.put("/applyToJoinParty", OnCreatePartyJoin)

        RouterHolder.actionMap.put("/toLiveAccountInfoPage", OnCreateProfile)
        RouterHolder.actionMap.put("/toWeiboAccountInfoPage", OnCreateProfileWeibo)

        //直播 H5分享
        RouterHolder.actionMap.put("/liveShare") { context: Context?, bundle: Bundle ->
            if (context != null) {
                val dialog = ShareDialog.create(bundle.getString("share_id") ?: "", bundle.getInt("room_id"), "h5")
                // The dialog attaches to the first alive non-deeplink activity.
                // `showAllowingStateLoss` lets it show even after that activity has saved its
                // state.
                dialog.showAllowingStateLoss(getTopActivityNotDeeplinkActivity()?.getSupportFragmentManager(), "ShareDialogForWeb")
                // The tracking role label is chosen by whether the current user is the anchor
                // (host) or a viewer.
                ShareSaUtils.trackShareEnterClick("h5", if (LiveDAO.instance.isAnchor()) "房主" else "观众")
            }
            true
        }

        LiveBridge.im.init()
        RouterHolder.webHelper = OnCreateWebHelper()
        SocketManager.registerNetWorkListener()
        // This registration is what delivers the two `@Subscribe` handlers below. `onDestory`
        // removes it.
        EventBus.getDefault().register(this)

        return super.onCreate()
    }

    private fun getTopActivityNotDeeplinkActivity(): Activity? {
        // Returns the first alive activity in ActivityUtils' list that is not a
        // `DeepLinkActivity`, the same result as `firstAliveActivity`.
        return ActivityUtils.getActivityList().firstOrNull { ActivityUtils.isActivityAlive(it) && it !is DeepLinkActivity }
    }

    private fun startHome() {
        // Routing home is skipped if the live home activity already exists, so a second copy is
        // not started.
        if (ActivityUtils.isActivityExists("com.dorbetia.live.home", "LiveHomeActivity")) return
        RouterHolder.route("zvod://badamlive/LiveHome/")
    }

    override fun onDestory() {
        SocketManager.unRegisterNetWorkListener()
        EventBus.getDefault().unregister(this)
        super.onDestory()
    }

    private fun observe() {
        // `observeForever` has no lifecycle owner, so this observer stays attached for as long as
        // the LiveData lives. Exceptions are caught so that a bad payload only prints a stack
        // trace.
        startupViewModel.startupLiveData.observeForever {
            try {
                it.authentication?.let { authentication ->
                    onAuthentication(authentication)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onDeeplinkFrom(deeplinkFrom: String, fromClipboard: Boolean, bundle: Bundle) {
        // Work starts only when `LiveBridge.isLive()` is true and the source is exactly "kino".
        // The startup block runs on the IO launcher with the clipboard flag and this provider.
        if (LiveBridge.isLive() && deeplinkFrom == "kino") {
            LogManager.d(
                TAG,
                "onDeeplinkFrom: ${deeplinkFrom}, fromClipboard=${fromClipboard}, isLogin=${isLogin()}, bundle=$bundle"
            )
            launchIO(block = LoggedOutLiveStartup(fromClipboard, this))
        }
    }

    private fun onAuthentication(encrypt: String) {
        try {
            // A null decrypt result ends the method silently. Parse errors are caught below.
            val data = LantarexCryptoModule.decrypt(encrypt) ?: return
            val data1 = getGson().fromJson(data, LantarexAuthData::class.java)
            LogManager.d(TAG, "onAuthentication")
            // The token is updated only when both openid and token are non-empty.
            if (data1.openid.isNotEmpty() && data1.token.isNotEmpty()) {
                LoginBridge.updateToken(data1.openid, data1.token)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun firstAliveActivity(): Activity? {
        return ActivityUtils.getActivityList()
            .filterNot { it is DeepLinkActivity }
            .filter { ActivityUtils.isActivityAlive(it) }
            .firstOrNull()
    }

    /**
     * 进Live首页时执行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeOnCreateEvent(event: HomeOnCreateEvent) {
        LogManager.d(TAG, "onHomeOnCreateEvent: isLogin=${isLogin()}")
        //未登录，并且startupApi还未请求过，请求startupApi
        if (!isLogin() && !startupDAO.hasStartupApiRequested()) {
            startupViewModel.liveStartup()
        }
    }

    /**
     * 接收 deeplinkFrom
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeeplinkFromEvent(event: DeeplinkFromEvent) {
        LogManager.d(TAG, "onDeeplinkFromEvent: $event")
        // Event-delivered sources go through the same filter as those from the room-entry route.
        onDeeplinkFrom(event.deeplinkFrom, event.fromClipboard, event.bundle)
    }

    companion object {
        /**
         * Each non-null bundle value becomes a JSON string via `toString`, and nested bundles are
         * converted recursively; null values are skipped. For example, a=1 with b={c=true} gives
         * {"a":"1","b":{"c":"true"}}. Recursion applies only when the value's class name exactly
         * matches Bundle.
         */
        fun convertToJson(bundle: Bundle): JSONObject {
            val json = JSONObject()
            bundle.keySet().forEach {
                val value = bundle.get(it)
                if (value != null) {
                    if (Bundle::class.java.name == value.javaClass.name) {
                        json.put(it, convertToJson(value as Bundle))
                    } else {
                        json.put(it, value.toString())
                    }
                }
            }
            return json
        }
    }
}
