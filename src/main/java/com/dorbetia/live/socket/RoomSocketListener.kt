/*
 * Receives the WebSocket frames of a live room screen, parses each JSON body by its numeric msgId
 * and applies it to the owning LiveDetailFragment. The frames update room counters, chat lines,
 * gift effects, seat and role state, dialogs and room-state sync. onOpen, the reconnect on resume
 * and the CHANGE_SOCKET_URL check all go through SocketManager to keep the socket bound to the
 * room the fragment shows. A frame passes a guard on the fragment's state, then a when over msgId,
 * then the optional lottery and H5 child listeners, then a shared step that adds a chat line and
 * looks up unknown senders, unless a branch returns early. View work is posted with
 * fragment.runOnUiThread, and requestMap, filled both here and by the audiences LiveData observer,
 * is only touched under its own lock.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.base.bean.room.Room
import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.ZpThreadUtils
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.bean.room.toNetworkAccountItem
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.event.UpdateGemstoneEvent
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.sawa.base.extension.getGson
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.AudiencesResult
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.WorldGift
import com.dorbetia.live.bean.call.PkRankResult
import com.dorbetia.live.bean.gift.GiftEffect
import com.dorbetia.live.bean.live_room.Danmu
import com.dorbetia.live.bean.payNoticeDialog.SocketDialogInfo
import com.dorbetia.live.bean.propertymap.RoomStatus
import com.dorbetia.live.bean.rank.LiveRankingListItem
import com.dorbetia.live.bean.socket.AudienceAction
import com.dorbetia.live.bean.socket.AudienceUpdate
import com.dorbetia.live.bean.socket.BaseEnter
import com.dorbetia.live.bean.socket.BaseSocketData
import com.dorbetia.live.bean.socket.CallApply
import com.dorbetia.live.bean.socket.CallMsg
import com.dorbetia.live.bean.socket.ChangeUrlResponse
import com.dorbetia.live.bean.socket.Comment
import com.dorbetia.live.bean.socket.CreateOrChangeClub
import com.dorbetia.live.bean.socket.CustomSchema
import com.dorbetia.live.bean.socket.Emotion
import com.dorbetia.live.bean.socket.Enter
import com.dorbetia.live.bean.socket.FollowMsg
import com.dorbetia.live.bean.socket.GiftMsg
import com.dorbetia.live.bean.socket.Hot
import com.dorbetia.live.bean.socket.KickoffAudience
import com.dorbetia.live.bean.socket.LevelUp
import com.dorbetia.live.bean.socket.LiveCallPkInvite
import com.dorbetia.live.bean.socket.LiveCallPkRefuse
import com.dorbetia.live.bean.socket.NotLoginEnter
import com.dorbetia.live.bean.socket.PKStatus
import com.dorbetia.live.bean.socket.PkPropAnimation
import com.dorbetia.live.bean.socket.QuitRoom
import com.dorbetia.live.bean.socket.RandomMatchInfo
import com.dorbetia.live.bean.socket.RoleChange
import com.dorbetia.live.bean.socket.RoomBroadcastAnimation
import com.dorbetia.live.bean.socket.RoomPreloadUpdateRsp
import com.dorbetia.live.bean.socket.RoomRedpacketStatus
import com.dorbetia.live.bean.socket.RoomSnSync
import com.dorbetia.live.bean.socket.RoomStateReset
import com.dorbetia.live.bean.socket.ScoreBean
import com.dorbetia.live.bean.socket.SyncStatus
import com.dorbetia.live.bean.socket.giftwall.GiftWallInfoUpdateMsg
import com.dorbetia.live.dao.AccountDAO
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.dao.socket.SocketDAO
import com.dorbetia.live.event.RoomListSocketWarp
import com.dorbetia.live.event.ws.WebSocketApiEvent
import com.dorbetia.live.event.ws.WebSocketEventHelper
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.LiveDetailPullFragment
import com.dorbetia.live.party.PartyModeModule
import com.dorbetia.live.room.RoomStateManager
import com.dorbetia.live.room.redpaper.bean.RedPacketRain
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.live.utils.LiveHook
import com.dorbetia.live.utils.definition.LiveRoomQualityChange
import com.dorbetia.live.utils.definition.UserDefinitionUtil
import com.dorbetia.live.web.WebHelper
import com.dorbetia.network.api.EmoticonTypeEnum
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.json.KtJson
import com.dorbetia.socket.ISocketListener
import com.dorbetia.socket.WebSocketResult
import com.dorbetia.socket.saException
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Holds the fragment for its whole life and reads every room value through it on demand, so
 * roomDetail, roomId and the DAOs are the fragment's current objects at the moment of each access
 * rather than values captured at construction.
 */
class RoomSocketListener(val fragment: LiveDetailFragment) : WebSocketListener() {
    /**
     * Room id the server reports in the CHANGE_SOCKET_URL body; stays 0 until such a frame arrives
     * and is then compared with roomId to detect a socket bound to a different room.
     */
    private var socketRoomId: Int = 0
    /**
     * Account ids whose info is known or has been requested; a chat message from an id outside
     * this set triggers a liveViewModel.audiences lookup. Filled by ENTER, audience updates and
     * the audiences LiveData, and every access in this class is wrapped in
     * synchronized(requestMap).
     */
    val requestMap = hashSetOf<String>()
    /**
     * Last time in ms that hasEnterRoom counted an account's entry as new; entries inside the
     * window are treated as the user already being in the room.
     */
    private val enterTimeMap = HashMap<String, Long>()
    /**
     * Separate throttle for the entry animation of ENTER frames that carry newShow, so the
     * animation window and the audience-entry window are stamped independently.
     */
    private val vipEnterTimeMap = HashMap<String, Long>()
    /**
     * Pending delayed chat-line runnables keyed by gift comboId; a newer frame with the same
     * comboId cancels the earlier runnable, so a combo ends in one chat line after its animation.
     */
    val giftMsgMap = ConcurrentHashMap<Long, () -> Unit>()

    val gson: Gson = GsonHelper.getGson()

    /**
     * Optional child listeners from LiveHook; either may be null, and each one present receives
     * every parsed frame that reaches the end of onMessage.
     */
    private val millionCarSocketListener : ISocketListener? = LiveHook.newLotterySocketListener(fragment, fragment.requireContext(), fragment.roomId)
    val h5Socketlistener : ISocketListener? = LiveHook.newH5SocketListener(fragment.requireContext(), fragment.roomId)
    /**
     * Rebuilt on each access from the two nullable listeners with nulls dropped, so it holds zero,
     * one or two entries.
     */
    private val childrenSocketListeners : List<ISocketListener>
        get() = listOfNotNull(
            millionCarSocketListener,
            h5Socketlistener
        )
    val isAnchor: Boolean
        get() = fragment.isAnchor()
    val context: Context
        get() = fragment.requireContext()
    val accountDAO : AccountDAO
        get() = fragment.accountDAO

    val giftDAO : GiftDAO
        get() = fragment.giftDAO

    val roomDetail: RoomDetail
        get() = fragment.roomDetail
    /**
     * Id of the room the fragment shows, as opposed to socketRoomId, which is the room the server
     * says the socket is bound to.
     */
    val roomId: Int
        get() = roomDetail.room.id

    /**
     * Seat and role state for the current room, read from the fragment on each access and updated
     * by the role-change and audience-update branches.
     */
    private val roomStatusCompact: RoomStatusCompact
        get() = fragment.roomStatusCompact

    private val roomStatusAny: RoomStatusAny
        get() = fragment.roomStatusAny

    companion object {
        const val TAG = "RoomSocketListener"
        const val SA_SOURCE = TAG
    }

    /**
     * Property initializers above run first in declaration order, so the child listeners already
     * exist here; construction needs the fragment to have a context, its liveViewModel and a
     * lifecycle.
     */
    init {
        for (childrenSocketListener in childrenSocketListeners) {
            if (childrenSocketListener is ILiveSocketListener) {
                childrenSocketListener.setFragment(fragment)
            }
        }
        // When an audiences lookup returns, every returned account id is recorded so later
        // messages from those senders don't trigger another lookup; an empty aids list leaves the
        // set untouched.
        fragment.liveViewModel.audiencesLiveData.observe(fragment, DefaultObserver<AudiencesResult> {
            if (it.aids.isNotEmpty()) {
                synchronized(requestMap) { requestMap.addAll(it.allAccounts.map { account -> account.id }) }
            }
        })
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)

            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                // Reconnects when the screen resumes with the socket down, but only when
                // fragment.isFirst is false.
                if (!SocketManager.checkConnection() && !fragment.isFirst) {
                    SocketManager.retryConnect(false, "onResume")
                }
            }

            // Gives each child listener present its teardown call when the fragment is destroyed.
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                childrenSocketListeners.forEach {
                    it.onDestory()
                }
            }

        })
    }

    /**
     * Waits 1000 ms, then proceeds only if this socket is still SocketManager's current one and
     * connected, so a socket replaced during the delay is ignored. A retryCount above 0 marks a
     * retried connection and the room is joined again; the count is then reset and free gifts
     * refetched. Example: after two retries retryCount is 2, joinRoom runs, and the count drops to
     * 0.
     */
    override fun onOpen(webSocket: WebSocket, response: Response) {
        fragment.postDelayed({

            L.d(TAG) { "onOpen delay, mWebSocket=${SocketManager.mWebSocket?.name()}, webSocket=${webSocket.name()}" }
            if (SocketManager.mWebSocket == webSocket && SocketManager.checkConnection()) {
                L.d(TAG) { "onOpen, checkConnection=true, retryCount=${SocketManager.retryCount}" }
                if (SocketManager.retryCount > 0) {
                    fragment.joinRoom("onOpen")
                    L.d(TAG) {
                        "joinRoom"
                    }
                }
                SocketManager.retryCount = 0
                fragment.giftViewModel.fetchFreeGift(fragment.roomDetail.room, "RoomSocketListener.onOpen")
            }
        }, 1000)
    }

    /**
     * Failure, closing and closed callbacks only log; no reconnect step is taken in them.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        L.d(TAG) { "onFailure, t=${t.message}" }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        L.d(TAG) { "onClosing code=$code, reason=$reason" }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        L.d(TAG) { "onClosed code=$code, reason=$reason" }
    }

    /**
     * Dispatches one text frame. Frames arriving while the fragment is not added, is detached or
     * its activity is no longer alive are logged and dropped. Branches that return early skip both
     * the child listeners and the shared chat-line step after the when.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        try {
            if (fragment.isAdded && !fragment.isDetached && ActivityUtils.isActivityAlive(context)) {
                val result = GsonHelper.getGson().fromJson(text, WebSocketResult::class.java)
                val data = result.body?.data ?: ""
                // Frames with msgId 2 are not logged; every other frame is logged in full.
                if (result.msgId != 2) {
                    L.d(TAG) { result.toString() }
                }
                //收到的socketRoomId 与 当前页roomId不一致时，需要重置
                if (result.msgId == 10072) { // CHANGE_SOCKET_URL
                    val response = gson.fromJson(data, ChangeUrlResponse::class.java)
                    socketRoomId = response.newRoomId
                    if (!response.isSuccess){
                        SocketManager.onRelease()
                        SocketManager.getWebSocketUrl()
                        return
                    }else if (roomId != 0 && socketRoomId != roomId || socketRoomId == 0) {
                        L.e(TAG) { "room socket connect error  current roomId = $roomId,but socketRoomId = $socketRoomId"}
                        SocketManager.changeSocketUrl(fragment.roomDetail.msgUrl)
                        return
                    }
                    fragment.giftViewModel.fetchFreeGift(fragment.roomDetail.room, "RoomSocketListener.onMessage: msgId=CHANGE_SOCKET_URL")
                }
                // Forces a reconnect to the room's msgUrl and stops here, so child listeners never
                // see this frame.
                if (result.msgId == 10090) {
                    SocketManager.changeSocketUrl(fragment.roomDetail.msgUrl)
                    return
                }
                // A pull fragment that has not joined yet tracks every frame except 10072 and 2.
                // Of those, 10004, 10002, 10006, 10007 and 10008 are dropped and the rest
                // continue; the consumed flag in the tracked status records which of the two
                // happened.
                if (fragment is LiveDetailPullFragment && !fragment.joined && result.msgId !in arrayOf(
                        10072,
                        2
                    )
                ) {
                    val canMsg = result.msgId in arrayOf(
                        10004, 10002,
                        10006, 10007,
                        10008
                    )
                    val saData = SaData()
                    saData.putString(SaCol.ACTION, result.msgId.toString())
                    saData.putString(SaCol.STATUS_STRING, "consumed=${canMsg}")
                    SaUtils.track(SaPage.SocketOnMessageButNotJoin, saData)

                    if (canMsg) return
                }
                // data2 is the message the shared step after the when turns into a chat line;
                // isBig holds that line back because a delayed runnable adds it later; isEnter
                // skips the sender lookup.
                var data2 : BaseSocketData? = null
                var isBig = false
                // 进场消息已自行更新 requestMap，不再请求观众信息
                var isEnter = false
                when (result.msgId) {
                    10006 -> { // ENTER
                        val enter = gson.fromJson(data, Enter::class.java)
                        enter.msgId = result.msgId
                        // The mount from noble is copied onto newShow before newShow feeds the
                        // entry animation.
                        enter.newShow?.mount = enter.noble?.mount
                        val streamerId = roomDetail.room.streamer.accountId
                        // 入场处理
                        val newShow = enter.newShow
                        if (newShow != null) {
                            // The window is 300000 ms (5*60*1000), or 30000 ms in debug. The stamp
                            // is refreshed only when the animation is shown, so with entries at 0,
                            // 200000 and 400000 ms the animation appears at 0 and 400000 but not
                            // at 200000.
                            val byAccountId = vipEnterTimeMap[enter.accountId]
                            val time = if (DevConstants.DEBUG) 30 * 1000 else 5 * 60 * 1000
                            // 该用户5分钟内（调试时30秒）没入场过再显示入场动画
                            if (byAccountId == null || System.currentTimeMillis() - byAccountId > time) {
                                vipEnterTimeMap[enter.accountId] = System.currentTimeMillis()
                                fragment.runOnUiThread {
                                    // Re-checked on the UI thread: the entry is added only when
                                    // the fragment wants entries and room.status is not 2.
                                    if (fragment.needAddEntry && fragment.roomDetail.room.status != 2) {
                                        fragment.entryAdapter.add(newShow)
                                    }
                                }
                            }
                            // Outside the Sahna flavor, a noble entry by anyone but the streamer
                            // raises the VIP seat count; the Sahna flavor instead counts
                            // fans-level or noble-level entries in the block below, whether or not
                            // newShow is present.
                            if (
                                DevConstants.FLAVOR != Flavor.Sahna &&
                                newShow.isNoble &&
                                streamerId != enter.accountId
                            ) {
                                fragment.runOnUiThread {
                                    fragment.roomDetail.vipSeatNum++
                                    fragment.updateVipSeatNum()
                                }
                            }
                        }
                        // Sahna counts an entry when fansLevel is present, or noble exists with a
                        // level other than 0; the quit branch lowers the count with the same test
                        // on the cached account.
                        if (
                            DevConstants.FLAVOR == Flavor.Sahna &&
                            (enter.fansLevel != null || (enter.noble != null && enter.noble?.level != 0)) &&
                            streamerId != enter.accountId
                        ) {
                            fragment.runOnUiThread {
                                fragment.roomDetail.vipSeatNum++
                                fragment.updateVipSeatNum()
                            }
                        }
                        val enterStreamer = enter.accountId == streamerId
                        // hasEnterRoom is called once here because it also stamps the entry time;
                        // a second call would already see this entry as a repeat.
                        val enterRoom = hasEnterRoom(enter)
                        fragment.runOnUiThread {
                            fragment.roomDetail.room.hot = enter.hot
                            fragment.updateHot()
                        }
                        postEvent(WebSocketApiEvent(10006, "ENTER", data))
                        // updateAccount acts only for msgId 10006 or 10020, which is why msgId was
                        // copied onto enter first; it also runs before onAudienceEnter so that a
                        // new account is cached when that method reads it.
                        updateAccount(enter)
                        // Recording the id here, together with isEnter, means the shared step
                        // never looks this account up.
                        synchronized(requestMap) { requestMap.add(enter.accountId) }
                        // An entry with a car reloads the car list after 500 ms on the main scope.
                        if (enter.car != null) {
                            AppScope.mainScope.launch {
                                delay(500)
                                fragment.getLiveCarList()
                            }
                        }
                        // Only an entry that is new inside the window moves the user to the front
                        // of the audience row, and it becomes a chat line only when the entrant is
                        // not the streamer.
                        if (!enterRoom) {
                            onAudienceEnter(enter)
                            if (!enterStreamer) {
                                data2 = enter
                            }
                        }
                        isEnter = true
                    }
                    10007 -> { // NOT_LOGIN_ENTER
                        // Guest entry: only the anchor gets a chat line, and only for an entry
                        // that is new inside the hasEnterRoom window; repeats are just logged.
                        // This type writes nothing to the account cache or requestMap.
                        val notLoginEnter = gson.fromJson(data, NotLoginEnter::class.java)
                        notLoginEnter.msgId = result.msgId
                        postEvent(WebSocketApiEvent(10007, "NOT_LOGIN_ENTER", data))
                        val streamerId = roomDetail.room.streamer.accountId
                        val isAnchor = fragment.isAnchor()
                        val enterRoom = hasEnterRoom(notLoginEnter)
                        if (isAnchor && !enterRoom) {
                            fragment.runOnUiThread {
                                fragment.addMessage(notLoginEnter)
                            }
                        }else if(enterRoom){
                            L.d(TAG) { "onMessage: NOT_LOGIN_ENTER, 这条粉肠进过房间了（${notLoginEnter.accountId}）" }
                        }
                        // For a viewer, an empty streamer id, an empty own id, or an own id equal
                        // to the streamer's is tracked as inconsistent room data; nothing else
                        // changes.
                        if (
                            !fragment.isAnchor() &&
                            (streamerId == "" || roomDetail.myId == "" || roomDetail.myId == streamerId)
                            ) {
                            val saData = SaData()
                            saData.putString(SaCol.ACTION, "${result.msgId}")
                            saData.putString(SaCol.STATUS_STRING, "数据异常")
                            saData.putString(SaCol.PARAM_0, "streamerId=$streamerId")
                            saData.putString(SaCol.PARAM_1, "roomDetail.myId=${roomDetail.myId}")
                            SaUtils.track(SaPage.SocketEnterLog, saData)
                        }
                    }
                    10008 -> {
                        // Decoded with KtJson, whose result is nullable; a null result leaves the
                        // room untouched.
                        val quitRoom = KtJson.decodeFromString<QuitRoom>(data)
                        if (quitRoom != null) {
                            quitRoom.msgId = result.msgId
                            fragment.runOnUiThread {
                                // Reads the cached account on the UI thread before onAudienceQuit;
                                // Sahna mirrors its entry test, while other flavors decrement when
                                // the account has an approach or a car.
                                val account = accountDAO.get(quitRoom.accountId)
                                if (DevConstants.FLAVOR == Flavor.Sahna) {
                                    if ((account?.fansLevel != null || (account?.noble != null && account?.noble?.level != 0))) {
                                        fragment.roomDetail.vipSeatNum--
                                        fragment.updateVipSeatNum()
                                    }
                                } else {
                                    if (account?.approach != null || account?.car != null) {
                                        fragment.roomDetail.vipSeatNum--
                                        fragment.updateVipSeatNum()
                                    }
                                }
                                fragment.onAudienceQuit(quitRoom.accountId)
                            }
                            fragment.runOnUiThread {
                                fragment.roomDetail.room.hot = quitRoom.hot
                                fragment.updateHot()
                            }
                            // The car check reads the cache again; a quitting account with a car
                            // reloads the car list after 500 ms.
                            val accountItem = accountDAO.get(quitRoom.accountId)
                            if (accountItem?.car != null) {
                                AppScope.mainScope.launch {
                                    delay(500)
                                    fragment.getLiveCarList()
                                }
                            }
                        }
                    }
                    10010 -> {
                        // Follow notice; becomes a chat line through the shared step.
                        val followMsg = gson.fromJson(data, FollowMsg::class.java)
                        followMsg.msgId = result.msgId
                        data2 = followMsg
                    }
                    10002 -> { // COMMENT_RSP
                        if (DevConstants.isMaiJingxing) {
                            postEvent(WebSocketApiEvent(10002, "COMMENT_RSP", data))
                        }

                        // Always handed to the shared step, which also shows a floating comment as
                        // danmu.
                        val comment = gson.fromJson(data, Comment::class.java)
                        data2 = comment
                    }
                    10004 -> { // GIFT_RSP
                        if (isAnchor) {
                            L.i("socket") { "MsgIds.GIFT_RSP, 10004, $data" }
                        }
                        // isBig starts true so the shared step does not add the line at once; only
                        // a combo gift keeps it true.
                        isBig = true
                        val msg = gson.fromJson(data, GiftMsg::class.java)
                        fragment.runOnUiThread {
                            // Gifts sent by the current user skip the animation and effect here. A
                            // sender missing from the cache gets a temporary AccountItem built
                            // from the frame's nickname and icon, which is not stored.
                            if (msg.accountId != roomDetail.myId) {
                                fragment.showGiftAnimation(msg)
                                var accountItem = accountDAO.get(msg.accountId)
                                if (accountItem == null) {
                                    accountItem = AccountItem().apply {
                                        accountId = msg.accountId
                                        nickname = msg.senderNickname ?: ""
                                        icon = msg.senderIcon ?: ""
                                    }
                                }
                                val gift = giftDAO.get(msg.giftId, roomId)
                                if (gift != null) {
                                    // An effect is queued only when the gift is known for this
                                    // room and the user allows other people's gift effects, or the
                                    // viewer is the anchor.
                                    if (DataJavaModule.getUserInfo().isOtherGiftShow || accountItem.accountId == fragment.roomDetail.myId || fragment.isAnchor()) {
                                        fragment.liveGiftEffectAdapter.add(
                                            if (msg.sendToAccount != null) {
                                                GiftEffect(
                                                    gift,
                                                    msg.type,
                                                    msg.count,
                                                    accountItem,
                                                    msg.sendToAccount,
                                                    msg.comboId,
                                                    msg.combo
                                                )
                                            } else {
                                                GiftEffect(
                                                    gift,
                                                    msg.type,
                                                    msg.count,
                                                    accountItem,
                                                    null,
                                                    msg.comboId,
                                                    msg.combo
                                                )
                                            }
                                        )
                                    }
                                }
                            }
                            if (msg.comboId > 0) {
                                val gift = giftDAO.get(msg.giftId, roomId)
                                giftMsgMap[msg.comboId]?.let { fragment.remove(it) }
                                val runnable: () -> Unit = { fragment.addMessage(msg) }
                                giftMsgMap[msg.comboId] = runnable
                                fragment.postDelayed(runnable, (gift?.duration ?: 3000L) + 500)
                            }
                        }

                        // Only a viewer who is the gift's target refreshes the gemstone balance;
                        // the anchor does not.
                        if (!isAnchor && msg.targetId == roomDetail.myId) {
                            // 收到礼物，刷新宝石余额
                            L.d(TAG) { "onMessage: [10004, GIFT_RSP, 收礼了, targetId==myId]" }
                            UpdateGemstoneEvent.updateGemstoneLiveData.postValue(true)
                        }
                        // 连击礼物的消息由上面的延时任务添加
                        if (msg.comboId <= 0) {
                            // A gift without a combo clears isBig, so the shared step adds its
                            // line at once.
                            isBig = false
                        }
                        if (DevConstants.isMaiJingxing) {
                            postEvent(WebSocketApiEvent(10004, "GIFT_RSP", data))
                        }
                        data2 = msg

                    }

                    10014 -> {
                        // Hot and follower count are always taken, while a negative audienceCount
                        // or ranking keeps the current value; audienceCount -1 leaves the count as
                        // it is.
                        val syncStatus = gson.fromJson(data, SyncStatus::class.java)
                        fragment.runOnUiThread {
                            roomDetail.room.hot = syncStatus.hot
                            roomDetail.room.streamer.followerCount = syncStatus.followerCount
                            if (syncStatus.audienceCount >= 0) {
                                roomDetail.room.audienceCount = syncStatus.audienceCount
                            }
                            if (syncStatus.ranking >= 0) {
                                roomDetail.room.ranking = syncStatus.ranking
                            }
                            fragment.updateRoomStatus()
                        }
                    }

                    10074 -> {
                        // Applied to the room on the UI thread and also posted on the default
                        // EventBus.
                        val hot = gson.fromJson(data, Hot::class.java)
                        fragment.runOnUiThread {
                            fragment.roomDetail.room.hot = hot.hot
                            fragment.updateHot()
                        }
                        EventBus.getDefault().post(hot)
                    }

                    10022 -> { // GIFT_WORLD

                        val worldGif = gson.fromJson(data, WorldGift::class.java)
                        fragment.runOnUiThread {
                            // Frames with a version above 1 are ignored.
                            if (worldGif.version > 1) return@runOnUiThread
                            fragment.addWorldGift(worldGif, roomDetail.myId)
                        }
                        if (DevConstants.isMaiJingxing) {
                            postEvent(WebSocketApiEvent(10022, "GIFT_WORLD", data))
                        }
                    }

                    10200 -> { // BULLET_MSG
                        if (DevConstants.DEBUG) {
                            postEvent(WebSocketApiEvent(10200, "BULLET_MSG", data))
                        }
                        val danmu = if (!Collection::class.java.isAssignableFrom(Danmu::class.java) && !Map::class.java.isAssignableFrom(
                                Danmu::class.java
                            )
                        ) {
                            getGson().fromJson<Danmu>(data, object : TypeToken<Danmu>() {}.type)
                        } else {
                            getGson().fromJson<Danmu>(data, object : TypeToken<Danmu>() {}.type)
                        }
                        // The parsed danmu is added on the UI thread.
                        fragment.runOnUiThread {
                            fragment.addDanmu(danmu)
                        }
                    }
                    10076 -> {
                        // Stays -1 when the body is not JSON or lacks audience_count; the failure
                        // goes to saException and the stored count is left unchanged.
                        var audienceCount = -1
                        try {
                            val jsonObject = JSONObject(data)
                            audienceCount = jsonObject.getInt("audience_count")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            this@RoomSocketListener.saException(result.msgId, "JSONObject", e)
                        }
                        if (audienceCount != -1) {
                            roomDetail.room.audienceCount = audienceCount
                            fragment.runOnUiThread {
                                fragment.updateAudienceCount(audienceCount)
                            }
                        }
                    }
                    10060 -> {
                        val levelUp = gson.fromJson(data, LevelUp::class.java)
                        // The streamer's level-up is shown; any level-up to 8 or above refreshes
                        // fans gifts at a random moment within 3 s, so level 8 triggers it and
                        // level 7 does not.
                        if (levelUp.isStreamer) {
                            fragment.runOnUiThread {
                                fragment.streamerLevelUp(levelUp)
                            }
                        }
                        if (levelUp.newLevel >= 8) {
                            randomDelay({
                                fragment.updateFansGifts()
                            }, 3)
                        }
                    }
                    10062 -> {
                        val fansLevelUp = gson.fromJson(data, LevelUp::class.java)
                        // A cached account that has a fansLevel is updated in place and redrawn;
                        // otherwise its info is fetched. The fans-gift refresh is always spread
                        // over a random delay below 3000 ms.
                        val account = accountDAO.get(fansLevelUp.accountId)
                        if (account?.fansLevel == null) {
                            fragment.liveViewModel.audiences(
                                roomId,
                                listOf(fansLevelUp.accountId)
                            )
                        } else {
                            account.fansLevel?.level = fansLevelUp.newLevel
                            fragment.runOnUiThread {
                                fragment.updateAccount(fansLevelUp.accountId)
                            }
                        }
                        fragment.runOnUiThread {
                            fragment.fansLevelUp(fansLevelUp)
                        }
                        randomDelay({
                            fragment.updateFansGifts()
                        }, 3)
                    }
                    10064 -> {
                        val msg = gson.fromJson(data, CreateOrChangeClub::class.java)
                        // A club create or change reloads the club for this room.
                        fragment.liveFansViewModel.getClub(roomId)
                    }
                    10018 -> {
                        // Refreshes the manager flag for the room and stores the new role when it
                        // is the current user's. It then updates the cached account, if any, the
                        // seat state and finally the party controller.
                        val roleChange = gson.fromJson(data, RoleChange::class.java)
                        val account = accountDAO.get(roleChange.accountId)
                        LiveDAO.instance.getIsManger(roomId)
                        if (roleChange.accountId == roomDetail.myId) {
                            IsManager.update(roomId, roleChange.role)
                        }
                        if (account != null) {
                            account.role = roleChange.role
                            fragment.runOnUiThread {
                                fragment.updateRole(roleChange)
                            }
                        }
                        roomStatusCompact.updateRole(roleChange.accountId, roleChange.role)
                        fragment.runOnUiThread {
                            fragment.partyController.updateRole(roleChange.role)
                        }
                        postEvent(WebSocketApiEvent(10018, "10018", data))
                    }
                    11026 -> {
                        val matchInfo = gson.fromJson(data, RandomMatchInfo::class.java)
                        fragment.runOnUiThread {
                            fragment.updateRandomMatchInfo(matchInfo)
                        }
                    }
                    11024 -> {
                        try {
                            val jsonObject = JSONObject(data)
                            // end_time is multiplied by 1000 before use, so 90 becomes 90000;
                            // values of 0 or below are ignored, and parse errors go to
                            // saException.
                            val end_time = jsonObject.getLong("end_time")
                            if (end_time > 0) {
                                fragment.runOnUiThread {
                                    fragment.updateRandomMatchLimit(end_time * 1000)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            this@RoomSocketListener.saException(result.msgId, "JSONObject", e)
                        }
                    }
                    10020 -> {
                        // Same cache write as ENTER, and the id is recorded so no lookup follows.
                        val audienceUpdate = gson.fromJson(data, AudienceUpdate::class.java)
                        audienceUpdate.msgId = result.msgId
                        updateAccount(audienceUpdate)
                        synchronized(requestMap) { requestMap.add(audienceUpdate.accountId) }
                        var updateSeats = false
                        // Seats are refreshed only when invisibilityType is present, by the
                        // controller for the current room mode; modes not listed only refresh the
                        // account.
                        if (audienceUpdate.invisibilityType != null) {
                            roomStatusCompact.updateSeatAccountInfo(
                                audienceUpdate.accountId,
                                audienceUpdate.icon,
                                audienceUpdate.name,
                                audienceUpdate.invisibilityType!!,
                                audienceUpdate.realIcon,
                                audienceUpdate.realName
                            )
                            updateSeats = true
                        }
                        fragment.runOnUiThread {
                            if (updateSeats) {
                                when (roomStatusCompact.roomMode) {
                                    RoomMode.CHAT_ROOM -> {
                                        // 刷新聊天室座位
                                        fragment.chatRoomController.refreshSeat(audienceUpdate.accountId)
                                    }
                                    RoomMode.VIDEO, RoomMode.FILM -> {
                                        // 刷新派对模式座位
                                        fragment.getRoomModuleOfType(PartyModeModule::class.java)?.updateSeats()
                                    }
                                    RoomMode.KTV -> {
                                        // 刷新KTV模式座位
                                        fragment.ktvController.updateSeats()
                                    }
                                }
                            }
                            fragment.updateAccount(audienceUpdate.accountId)
                        }
                    }
                    14100 -> { // pkInvite
                        val invite = gson.fromJson(data, LiveCallPkInvite::class.java)
                        fragment.runOnUiThread {
                            fragment.showPKInviteDialog(invite)
                        }
                        postEvent(WebSocketApiEvent(14100, "pkInvite", data))
                    }
                    14110 -> { // pkRefuse
                        // KtJson may yield null, in which case no refusal is shown, but the event
                        // is still posted.
                        val refuse = KtJson.decodeFromString<LiveCallPkRefuse>(data)
                        if (refuse != null) fragment.runOnUiThread {
                            fragment.onPkRefuse(refuse)
                        }
                        postEvent(WebSocketApiEvent(14110, "pkRefuse", data))
                    }
                    22001 -> {
                        // The raw body is posted unchanged.
                        LiveRoomManager.musicPlayEndLiveData.postValue(data)
                    }
                    11002 -> { // statusIncrement
                        // 局部刷新房间状态
                        L.i("RoomStatusDAO"){
                            "updateRoomState bodyData: $data"
                        }
                        // JSONObject throws on a malformed body, and no catch in this branch
                        // handles it; the state is applied with false as the second argument.
                        val messageJson = JSONObject(data)
                        fragment.runOnUiThread {
                            RoomStateManager.updateRoomState(messageJson, false)
                        }
                        postEvent(WebSocketApiEvent(11002, "statusIncrement", data))
                    }
                    11000 -> { // statusFull
                        val jsonObject = JSONObject(data)
                        // optInt reads a missing sn or rid as 0; room_status is parsed into
                        // RoomStatus before the UI thread applies it.
                        val sn = jsonObject.optInt("sn")
                        val rid = jsonObject.optInt("rid")
                        val roomStatusStr = jsonObject.optString("room_status")
                        L.i("RoomStatusDAO"){
                            "refreshRoomState sn: $sn roomId:$rid roomStatusStr: $roomStatusStr"
                        }
                        val roomStatusGson: RoomStatus = gson.fromJson(roomStatusStr, RoomStatus::class.java)

                        fragment.runOnUiThread {
                            RoomStateManager.refreshRoomState(sn, rid, roomStatusGson)
                        }
                        if (DevConstants.isMaiJingxing) {
                            postEvent(WebSocketApiEvent(11000, "statusFull", data))
                        }
                    }
                    11006 -> { // ROOM_BROADCAST_RESET_SN
                        L.i("RoomStatusDAO") { "ROOM_BROADCAST_RESET_SN bodyData:$data localRoomId: $roomId"}
                        val roomStateReset = gson.fromJson(data, RoomStateReset::class.java)
                        // Reset and sync of the sequence number apply only when the frame's roomId
                        // equals this room's; the sync event is posted only in dev builds.
                        if (roomId == roomStateReset.roomId) {
                            fragment.runOnUiThread {
                                RoomStateManager.resetSn(roomStateReset)
                            }
                        }
                        postEvent(WebSocketApiEvent(11006, "resetSN", data))
                    }
                    11008 -> { // ROOM_BROADCAST_SYNC_SN
                        L.i("RoomStatusDAO") { "ROOM_BROADCAST_SYNC_SN bodyData:$data localRoomId: $roomId"}
                        val roomSnSync = gson.fromJson(data, RoomSnSync::class.java)
                        if (roomId == roomSnSync.roomId) {
                            fragment.runOnUiThread {
                                RoomStateManager.roomSyncSn(roomSnSync)
                            }
                        }
                        if (DevConstants.isDevBuild) {
                            postEvent(WebSocketApiEvent(11008, "syncSN", data))
                        }
                    }
                    11300 -> {
                        // 主播退房通知
                        try {
                            val jsonObject = JSONObject(data)
                            // This local roomId shadows the property; any positive id is passed
                            // on, not only this room's.
                            val roomId = jsonObject.getInt("room_id")
                            if (roomId > 0) {
                                LiveRoomManager.anchorQuitRoom(roomId)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    10052 -> {
                        fragment.runOnUiThread {
                            fragment.giftManager.updatePacketGift()
                        }
                    }
                    10056 -> {
                        // The event is posted first, then the parsed update goes on the default
                        // EventBus.
                        val preloadUpdate = gson.fromJson(data, RoomPreloadUpdateRsp::class.java)
                        postEvent(WebSocketApiEvent(10056, "gift/room_preload_update_rsp", data))
                        EventBus.getDefault().post(preloadUpdate)
                    }
                    10032 -> { // CALL_APPLY
                        // Opens the same dialog as 11028 but with false as the second argument;
                        // only the anchor logs the apply.
                        val callApply = gson.fromJson(data, CallApply::class.java)
                        L.i(TAG){"roomId=${roomId}, CALL_APPLY, 10032, callApply.streamer_id=${callApply.streamerId},ttl=${callApply.ttl}"}
                        if (isAnchor) {
                            RoomSocketListenerSaLogger.saLogCallApply(callApply, roomDetail)
                        }
                        fragment.runOnUiThread {
                            fragment.showCallAcceptDialog(callApply, false)
                        }
                        postEvent(WebSocketApiEvent(10032, "callApply", data))

                    }
                    11028 -> {
                        val callApply = gson.fromJson(data, CallApply::class.java)
                        fragment.runOnUiThread {
                            fragment.showCallAcceptDialog(callApply, true)
                        }
                    }
                    10077 -> { // kick_audience
                        val kickoff = gson.fromJson(data, KickoffAudience::class.java)
                        // Tracked for every fragment, but only a pull fragment leaves the room.
                        val saData = SaData().putString(SaCol.MESSAGE, kickoff.msg)
                        SaUtils.track(SaPage.KickOff, saData)
                        fragment.runOnUiThread {
                            (fragment as? LiveDetailPullFragment)?.kickOutRoom(kickoff)
                        }
                        postEvent(WebSocketApiEvent(10077, "kick_audience", data))
                    }
                    10030 -> { // CALL_STATUS
                        val callMsg = gson.fromJson(data, CallMsg::class.java)
                        L.i(TAG) {"roomId=${roomId}, CALL_STATUS, 10030, call.status={${callMsg.status},${callMsg.statusName}, call_by_me:${callMsg.callByMe}}"}
                        if (isAnchor) {
                            RoomSocketListenerSaLogger.saLogCallMsg(callMsg)
                        }
                        // Status 1 or 5 starts the link and any other status ends it; status 2,
                        // for example, ends it.
                        if (callMsg.status != 1 && callMsg.status != 5) {
                            fragment.runOnUiThread {
                                fragment.websocketLiveLinkEnd(callMsg)
                            }
                        } else {
                            fragment.runOnUiThread {
                                fragment.websocketLiveLinkStart(callMsg)
                            }
                        }
                    }
                    12504 -> { // LIVE_ROOM_QUALITY_CHANGE
                        try {
                            val jsonObject = JSONObject(data)
                            val roomId = jsonObject.getInt("room_id")
                            val pushLevel = jsonObject.getInt("push_level")
                            // push_level is stored only when room_id matches this room, but the
                            // change is published for any room_id.
                            if (roomId == roomDetail.room.id) {
                                UserDefinitionUtil.livingPushLevel = pushLevel
                                roomDetail.pushLevel = pushLevel
                            }
                            val change = LiveRoomQualityChange(roomId, pushLevel)
                            EventBus.getDefault().post(change)
                            LiveRoomQualityChange.liveData.postValue(change)
                        }catch (e: Exception) {
                            e.printStackTrace()
                            this@RoomSocketListener.saException(result.msgId, "JSONObject", e)
                        }
                        postEvent(WebSocketApiEvent(12504, "LIVE_ROOM_QUALITY_CHANGE", data))
                    }

                    10084 -> {
                        val rain = gson.fromJson(data, RedPacketRain::class.java)
                        fragment.runOnUiThread {
                            fragment.redPacketLotteryController.showRedpacketRainDialog(rain)
                        }
                    }
                    10082 -> {
                        val listType = object : TypeToken<List<String>>() {}.type
                        val json = JSONObject(data)
                        // The ids value is read as text and parsed by Gson as a list of strings.
                        var items: List<String> = gson.fromJson(json.optString("ids"), listType)
                        fragment.runOnUiThread {
                            fragment.redPacketLotteryController.updateRedpacketCondition(items)
                        }
                    }
                    10086 -> {
                        val redpacketStatus = gson.fromJson(data, RoomRedpacketStatus::class.java)
                        EventBus.getDefault().post(redpacketStatus)
                    }
                    10092 -> {
                        // Shows a one-button notice on the main thread only while the fragment
                        // still has a context; 10093 does the same with a different text.
                        ZpThreadUtils.postOnMainThread {
                            val context = fragment.context
                            if (context != null) {
                                DorbetiaDialog.Builder(
                                    context,
                                    content = getStringGlobal(R.string.live2_song_no_empty_seat),
                                    positiveText = getStringGlobal(R.string.live_ok),
                                    onPositive = DorbetiaDialog.SingleButtonCallback { _, _ -> }
                                ).show()
                            }
                        }
                    }
                    10093 -> {
                        ZpThreadUtils.postOnMainThread {
                            val context = fragment.context
                            if (context != null) {
                                DorbetiaDialog.Builder(
                                    context,
                                    content = getStringGlobal(R.string.live2_song_no_party_mode),
                                    positiveText = getStringGlobal(R.string.live_ok),
                                    onPositive = DorbetiaDialog.SingleButtonCallback { _, _ -> }
                                ).show()
                            }
                        }
                    }
                    12000 -> { // CUSTOM_SCHEMA
                        // 自定义跳转schema
                        fragment.runOnUiThread {
                            val schemaData = gson.fromJson(data, CustomSchema::class.java)
                            if(schemaData.schema.startsWith("zvod://")) {
                                RouterHolder.route(schemaData.schema)
                            } else {
                                WebHelper.openWebActivity(fragment.context, schemaData.schema, null, false, "socket_custom_schema", roomId, fragment.isAnchor())
                            }
                        }
                        postEvent(WebSocketApiEvent(12000, "CUSTOM_SCHEMA", data))
                    }
                    10094, 22003 -> {
                        Log.d("hwz", "onMessage ${result.msgId}: $data")
                        val emotion: Emotion = gson.fromJson(data, Emotion::class.java)
                        val item = emotion.item
                        if (item != null) {
                            // 22003 marks a seat emotion and 10094 a comment emotion. cmtOff
                            // suppresses the chat line, and the seat animation plays only for
                            // 22003 with seatOff false. A frame without item does nothing.
                            emotion.type = if (result.msgId == 22003) EmoticonTypeEnum.SEAT_COMMENT else EmoticonTypeEnum.COMMENT
                            if (!item.cmtOff) {
                                fragment.runOnUiThread {
                                    fragment.addMessage(emotion)
                                }
                            }
                            if (emotion.type == EmoticonTypeEnum.SEAT_COMMENT && !item.seatOff) {
                                fragment.onSeatEmojiPlay(emotion.accountId, item.lgS)
                            }
                        }
                    }
                    10100 -> { // dialog
                        //弹窗页消息
                        if (DevConstants.DEBUG) {
                            postEvent(WebSocketApiEvent(10100, "dialog", data))
                        }
                        val jsonObject = JSONObject(data)
                        // Type 4 shows content in a dialog, and other types reach only a pull
                        // fragment. The branch returns, so child listeners and the shared step
                        // never see dialog frames.
                        val dialogType = jsonObject.getInt("type")
                        fragment.runOnUiThread {
                            if (dialogType == 4) {
                                val content = jsonObject.optString("content")
                                fragment.showSocketDialog(content)
                            } else if (fragment is LiveDetailPullFragment) {
                                val dialogInfo = SocketDialogInfo(dialogType, data)
                                fragment.setPayNoticeData(dialogInfo)
                            }
                        }
                        return
                    }
                    10102 -> {
                        val giftWallInfoUpdateMsg = gson.fromJson(data, GiftWallInfoUpdateMsg::class.java)
                        // Sets the gift-wall red point from isCanGainAward before posting the
                        // message.
                        ImRedPointPolicy.setGiftWallRp(giftWallInfoUpdateMsg.isCanGainAward)
                        EventBus.getDefault().post(giftWallInfoUpdateMsg)
                    }
                    10112 -> {
                        val listType = object : TypeToken<List<Room>>() {}.type
                        // The body is a JSON list of rooms, wrapped before posting on EventBus.
                        val liveList : List<Room> = gson.fromJson(data, listType)
                        EventBus.getDefault().post(RoomListSocketWarp(liveList))
                    }
                    11020 -> { // ROOM_BROADCAST_ANIMATION_RSP
                        val roomBroadcastAnimation = gson.fromJson(data, RoomBroadcastAnimation::class.java)
                        postEvent(WebSocketApiEvent(11020, "ROOM_BROADCAST_ANIMATION_RSP", data))
                        // Drops an animation whose vid is already marked as playing, and the early
                        // return also skips the child listeners. Otherwise the vid is marked right
                        // after the show is posted.
                        if (SocketDAO.isPlayAnim(roomBroadcastAnimation.vid)) {
                            L.d(TAG) { "ROOM_BROADCAST_ANIMATION_RSP: 11020, [${roomBroadcastAnimation.vid}, isPlayAnim=true，跳过]" }
                            // 如果正在播放的话相同id的就return掉
                            return
                        }
                        fragment.runOnUiThread {
                            fragment.showRoomAnimation(roomBroadcastAnimation)
                        }
                        SocketDAO.setPlayAnim(roomBroadcastAnimation.vid, true)
                    }
                    11004 -> { // ROOM_BROADCAST_GIFT_ANIMATION_RSP
                        // PK 道具特效
                        L.i("RoomStatusDAO"){
                            "ROOM_BROADCAST_GIFT_ANIMATION_RSP bodyData: $data"
                        }
                        // PK prop animation, played on the UI thread and posted as an event.
                        val glager = gson.fromJson(data, PkPropAnimation::class.java)
                        fragment.runOnUiThread {
                            fragment.playPkPropAnimation(glager)
                        }

                        postEvent(
                            WebSocketApiEvent(
                                11004,
                                "giftAnimationRsp", data
                            )
                        )
                    }
                }
                // Fills msgId on the chat message when parsing left it at 0 or below, so every
                // chat line carries its frame's id.
                if (data2 != null && data2!!.msgId <= 0) {
                    data2!!.msgId = result.msgId
                }
                // Each child listener call is caught separately, so one throwing does not stop the
                // other or the chat step; errors are reported with the frame's msgId.
                try {
                    millionCarSocketListener?.onMessage(result)
                }catch (e: Throwable) {
                    e.printStackTrace()
                    this@RoomSocketListener.saException(result.msgId, "millionCarSocketListener?.onMessage", e)
                }
                try {
                    h5Socketlistener?.onMessage(result)
                }catch (e: Throwable) {
                    e.printStackTrace()
                    this@RoomSocketListener.saException(result.msgId, "h5Socketlistener?.onMessage", e)
                }
                if (data2 != null) {
                    // A sender outside requestMap is looked up, except for ENTER frames; the set
                    // gains the id when the lookup result reaches the LiveData observer.
                    if (!synchronized(requestMap) { requestMap.contains(data2!!.accountId) } && !isEnter) {
                        fragment.liveViewModel.audiences(roomId, listOf(data2!!.accountId))
                    }
                    // Lines held back by isBig are skipped here because the combo runnable adds
                    // them.
                    if (!isBig) fragment.runOnUiThread {
                        fragment.addMessage(data2!!)
                        if (data2 is Comment && (data2 as Comment).isFloat) {
                            fragment.addCommentDanmu(data2 as Comment)
                        }
                    }
                }
            }else {
                L.d(TAG) { "onMessage isDetached=${fragment.isDetached}, ActivityAlive=${ActivityUtils.isActivityAlive(fragment.activity)}" }
            }
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * Returns false and stamps the current time when the account has no stamp or its stamp is
     * older than 300000 ms (30000 in debug); otherwise returns true without restamping. Entries at
     * 0 and 250000 ms give false, then true; a third at 320000 ms gives false, because the window
     * counts from 0.
     */
    private fun hasEnterRoom(enter: BaseEnter): Boolean {
        val byAccountId = enterTimeMap[enter.accountId]
        val time = if (DevConstants.DEBUG) 30 * 1000 else 5 * 60 * 1000
        // 该用户5分钟内没入场过
        return if (byAccountId == null || System.currentTimeMillis() - byAccountId > time) {
            enterTimeMap[enter.accountId] = System.currentTimeMillis()
            false
        } else {
            true
        }
    }

    /**
     * Runs function after a random delay in [0, second*1000) ms unless data belongs to the current
     * user, in which case it runs at once. The calls here pass no data, so with second 3 the delay
     * falls between 0 and 2999 ms.
     */
    private fun randomDelay(function: () -> Unit, second: Int, data: BaseSocketData? = null) {
        if (data == null || data.accountId != roomDetail.myId) {
            fragment.postDelayed(function, Random.nextLong(second * 1000L))
        } else {
            function()
        }
    }

    private fun needToRequestPkRanks(rankResult: PkRankResult, pkGiftInfo: PKStatus.GiftInfo): Boolean {
        val rank = if (pkGiftInfo.fromThis) {
            rankResult.thisItems
        } else {
            rankResult.thatItems
        }

        val result = needToRequestRanks(rank, ScoreBean(pkGiftInfo.id, pkGiftInfo.afterScore))

        L.d(TAG) { "请求pk排行榜，need=$result, this=${pkGiftInfo.fromThis}, 对比${pkGiftInfo.id}, ${rank.map { "${it.id},${it.nickname},${it.score}" }}" }
        return result
    }

    /**
     * Decides whether a score change can alter a leaderboard. An empty list gives true. A listed
     * id gets its score written into the list and returns true only when it now exceeds the entry
     * directly above; the top entry returns false. An unlisted id returns true while the list has
     * fewer than 3 entries, else when its score reaches any entry. For scores [500, 300, 100],
     * unlisted 120 gives true, unlisted 90 false, and the second entry at 600 true.
     */
    fun needToRequestRanks(rank: List<LiveRankingListItem>, scoreBean: ScoreBean): Boolean {
        if (rank.isEmpty()) { // 如果榜单为空直接返回true
            return true
        }

        // 当前榜单存在giftInfo里面的id
        val selectedRankItem = rank.firstOrNull { it.id == scoreBean.id }
        if (selectedRankItem != null) {
            selectedRankItem.score = scoreBean.score
            val index = rank.indexOf(selectedRankItem)
            if (index > 0) {
                return selectedRankItem.score > rank[index - 1].score
            }

            return false
        }

        if (rank.size < 3) { //返回true 后续效验排行榜
            return true
        }

        for (item in rank) {
            if (scoreBean.score >= item.score) {
                return true
            }
        }
        return false
    }

    /**
     * Ignores frames other than 10006 and 10020. Copies every profile field over the cached
     * account, or over a new AccountItem when none is cached, and clears isInvisibility. Only the
     * new item is stored with put; an existing one is changed through the reference get returned.
     * anotherFansLevel is copied only for AudienceAction frames, and the headdress collector
     * receives the converted item.
     */
    private fun updateAccount(audienceUpdate: AudienceUpdate) {
        if (audienceUpdate.msgId != 10006 && audienceUpdate.msgId != 10020) return
        var accountItem = accountDAO.get(audienceUpdate.accountId)
        var isPut = false
        if (accountItem == null) {
            accountItem = AccountItem(audienceUpdate.accountId)
            isPut = true
        }
        accountItem.nickname = audienceUpdate.name
        accountItem.icon = audienceUpdate.icon
        accountItem.role = audienceUpdate.role
        accountItem.icons = audienceUpdate.icons
        accountItem.fansLevel = audienceUpdate.fansLevel
        accountItem.accountLevel = audienceUpdate.accountLevel
        accountItem.fortuneLevel = audienceUpdate.fortuneLevel
        accountItem.noble = audienceUpdate.noble
        accountItem.headCardIcon = audienceUpdate.headCardIcon
        accountItem.headdress = audienceUpdate.headdress
        accountItem.headdressExpireAt = audienceUpdate.headdressExpireAt
        accountItem.isInvisibility = false
        accountItem.car = audienceUpdate.car
        accountItem.approach = audienceUpdate.approach
        accountItem.officialCertification = audienceUpdate.officialCertification
        if (audienceUpdate is AudienceAction) {
            accountItem.anotherFansLevel = audienceUpdate.anotherFansLevel
        }
        accountItem.toNetworkAccountItem()?.let { fragment.headerController.collectHeaddressRefreshAids(it) }
        if (isPut) accountDAO.put(accountItem)
    }

    /**
     * Moves a cached account to the front of the audience row on the UI thread; an uncached
     * account is skipped, which is why ENTER calls updateAccount first.
     */
    private fun onAudienceEnter(audienceAction: AudienceAction): Boolean {
        val account = accountDAO.get(audienceAction.accountId)
        if (account != null) {
            fragment.runOnUiThread {
                account.toNetworkAccountItem()?.let { fragment.audienceBinder.addFirstAudience(it) }
                fragment.headerController.scrollAudienceToFirst()
            }
        }
        return false
    }


    private fun runOnUiThread(runnable: () -> Unit) {
        fragment.runOnUiThread(runnable)
    }

    /**
     * Strips the okhttp3 RealWebSocket class name from toString() to shorten log lines.
     */
    fun WebSocket.name(): String {
        return toString().replace("okhttp3.internal.ws.RealWebSocket", "")
    }

    /**
     * Stamps the room id and the anchor flag on each event before posting it.
     */
    private fun postEvent(event: WebSocketApiEvent) {
        event.roomId = roomId
        event.isStreamer = fragment.isAnchor()
        WebSocketEventHelper.postEvent(event)
    }
}
