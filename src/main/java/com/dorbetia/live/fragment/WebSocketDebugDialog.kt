/*
 * Provides a debug menu for the live room screen that fakes incoming socket traffic, mainly so
 * that UI handlers can be exercised without a server. The nested Builder fills a MaterialDialog
 * list when it is created; each handled label builds a JSON frame and passes it to sendMessage.
 * sendMessage calls the fragment's socket listener's onMessage directly, as if the frame had come
 * from the server. Some options open a second dialog or an account picker first, and a few start
 * timed Rx streams that stop early once the fragment is detached or its activity dies.
 */
package com.dorbetia.live.fragment

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.MainThread
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.base.utils.socket.SocketQualityLogger
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import com.dorbetia.live.base.widget.animview.svga.FileInfo
import com.dorbetia.live.bean.gift.GiftEffect
import com.dorbetia.live.bean.socket.CallMsg
import com.dorbetia.live.bean.socket.Comment
import com.dorbetia.live.bean.socket.CreateOrChangeClub
import com.dorbetia.live.bean.socket.CustomSchema
import com.dorbetia.live.bean.socket.LevelUp
import com.dorbetia.live.bean.socket.SpringFestival2022
import com.dorbetia.live.socket.HomeSocketDebugDialog
import com.dorbetia.home.socket.HomeSocketListener
import com.dorbetia.live.utils.Avatars
import com.dorbetia.socket.WebSocketResult
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.intellij.lang.annotations.Language

internal object WebSocketDebugDialog {
    /**
     * Builds the dialog in init, so show() must be called on the created Builder; every getter
     * below goes back to the fragment on each access instead of caching.
     */
    @Suppress("UNUSED")
    internal class Builder(val fragment: LiveDetailFragment, val context: Context = fragment.requireContext()){
        val builder = MaterialDialog.Builder(context)

        /**
         * Displays the list assembled in init; the annotation limits calls to the main thread.
         */
        @MainThread
        fun show(): MaterialDialog = builder.show()

        /**
         * Shared stop condition for the interval streams: a tick passes only while the fragment is
         * attached and its activity is alive, so a load test started here ends when the screen
         * goes away.
         */
        private val takeWhile = Predicate<Long> {
            !fragment.isDetached && ActivityUtils.isActivityAlive(fragment.activity)
        }
        /**
         * requireActivity throws if the fragment is no longer attached, so sub-dialogs that use
         * this must be opened while the screen is live.
         */
        private val activity: Activity get() = fragment.requireActivity()
        private val roomDetail get() = fragment.roomDetail
        private val myId get() = roomDetail.myId
        /**
         * The non-null assertion throws when the fragment has no socket listener, so sending only
         * works after the room's socket listener is set.
         */
        private val webSockListener: WebSocketListener get() = fragment.socketListener!!
        /**
         * Picks the first registered HomeSocketListener; first() throws NoSuchElementException
         * when none is registered.
         */
        private val homeSockListener get() = SocketManager.listeners.filterIsInstance<HomeSocketListener>().first()
        private val webSocket: WebSocket get() = SocketManager.mWebSocket!!

        init {
            // Holds the last built frame and is shared by all callbacks in this dialog; each
            // branch overwrites it just before sending.
            var message : String? = null
            // Made once per Builder, so every "other user" choice made from this dialog uses the
            // same id.
            val otherAccountId = randomId()
            builder.items(listOf("角色变更", "礼物", "重新连麦", "重连webSocket", "打开H5", "H5RoomSocketListener", "声舞春节", "HomeSocket", "心跳skipOnce"))
            .itemsCallback { dialog, itemView, position, text ->
                if (text == "评论") {
                    val msg = Comment().also {
                        it.isOfficial = true
                        it.comment = "点击领取粉丝团礼物"
                        it.rightIcon = "https://assets.example/live_pk_rank_X4_1620380025085.png"
                        it.hint = "领取"
                        it.action = "http://baidu.com"
                        it.bgColors = arrayListOf("#874cee")
                    }
                    // Embeds the Comment JSON as a string in body.data, so each quote must be
                    // escaped; for example {"a":"b"} becomes {\"a\":\"b\"}.
                    @Language("JSON")
                    val ret = """
                                {
                                  "msg_id": 10002,
                                  "body":
                                  {
                                    "data": "${msg.toJson().replace("\"", "\\\"")}",
                                    "result": 0,
                                    "message": ""
                                  }
                                }
                            """.trimIndent()
                    message = ret
                    sendMessage(message)
                } else if (text == "重新连麦") {
                    // Does nothing when the room has no calling room; otherwise it rebuilds a
                    // CallMsg from the stored room, pull URL and session id and passes it straight
                    // to the fragment's call handler, not through the socket.
                    roomDetail.callingRoom?.let { room ->
                        toast("calling room_id=${room.id}")
                        val msg = CallMsg().also {
                            it.room = room
                            it.pullUrl = roomDetail.callingUrl
                            it.zegoSid = roomDetail.zegoSid
                        }
                        fragment.websocketCallConnect(msg)
                    }
                } else if (text == "角色变更") {
                    Toast.makeText(context, "改变最后一个消息的角色", Toast.LENGTH_SHORT).show()
                    // Role codes come from the sub-menu: "主播" gives 2, "直播间管理员" gives 1, "平台管理员"
                    // gives 8, and anything else gives 0; the frame targets the account of the
                    // last item in the message adapter.
                    MaterialDialog.Builder(activity)
                    .items(listOf("普通观众", "主播", "直播间管理员", "平台管理员"))
                    .itemsCallback{ dialog, itemView, position, text ->
                        val role = when(text) {
                            "主播" -> 2
                            "直播间管理员" -> 1
                            "平台管理员" -> 8
                            else -> 0
                        }
                        fragment.messageAdapter?.let { adapter ->
                            val item = adapter.getItem(adapter.itemCount - 1)
                            message = """{"msg_id":10018,"body":{"data":"{\"id\":\"${item.accountId}\",\"role\":\"${role}\"}","result":0,"message":""}}"""
                            sendMessage(message)
                        }
                    }.show()
                } else if (text == "重连webSocket") {
                    // Cancels the current socket with the reason "debug" before calling
                    // getWebSocketUrl, so the old connection is closed first.
                    SocketManager.cancel("debug")
                    SocketManager.getWebSocketUrl()
                } else if (text == "进入/离开房间") {
                    MaterialDialog.Builder(activity)
                        .items(listOf("进入房间", "离开房间"))
                        .itemsCallback { _, _, _, text ->
                            if (text == "进入房间") {
                                // Entering and leaving send the same data shape and differ only in
                                // msg_id, 10006 or 10008; the account comes from the picker below.
                                showAccountSeletor(object : LiveDetailFragmentDebugger.Callback {
                                    override fun onAccountId(accountId: String, nickname: String, icon: String) {
                                        message = """{"msg_id":10006,"body":{"data":"{\"id\":\"${accountId}\"}","result":0,"message":""}}"""
                                        sendMessage(message)
                                    }
                                })
                            } else if (text == "离开房间") {
                                showAccountSeletor(object : LiveDetailFragmentDebugger.Callback {
                                    override fun onAccountId(accountId: String, nickname: String, icon: String) {
                                        message = """{"msg_id":10008,"body":{"data":"{\"id\":\"${accountId}\"}","result":0,"message":""}}"""
                                        sendMessage(message)
                                    }
                                })
                            }
                        }.show()
                } else if (text == "关注/取消主播") {
                    MaterialDialog.Builder(context)
                    .items(listOf("别人关注", "自己关注", "别人取消关注"))
                    .itemsCallback{ dialog, itemView, position, text ->
                        val accountId = when(text) {
                            "别人关注" -> otherAccountId
                            "自己关注" -> myId
                            "别人取消关注" -> {
                                ToastUtils.showShort("取消关注，没有websocket消息")
                                null
                            }
                            else -> roomDetail.room.streamer.accountId
                        }
                        accountId?.let {
                            message = """{"msg_id":10010,"body":{"data":"{\"id\":\"${accountId}\",\"follower_count\":1000}","result":0,"message":""}}"""
                            sendMessage(message)
                        }
                    }.show()
                } else if (text == "聊天") {
                    showAccountSeletor(object : LiveDetailFragmentDebugger.Callback {
                        override fun onAccountId(accountId: String, nickname: String, icon: String) {
                            // The comment text is a random number below 9999999, so messages sent
                            // one after another are easy to tell apart.
                            message = """{"msg_id":10002,"body":{"data":"{\"id\":\"${accountId}\",\"comment\":\"${Random.nextInt(9999999)}\"}","result":0,"message":""}}"""
                            sendMessage(message)
                        }
                    })
                } else if (text == "礼物") {
                    MaterialDialog.Builder(context)
                    .items(listOf("别人送-仅自己与主播", "别人送-全部人", "更新礼物列表", "combo x5", "固定comboId"))
                    .itemsCallback{ dialog, itemView, position, text ->
                        val toHost = text == "别人送-仅自己与主播"
                        val toSelf = text == "别人送-全部人"
                        var comboId = 0
                        var combo = 1
                        val giftId = when {
                            toHost -> 7
                            toSelf -> 15
                            text == "更新礼物列表" -> {
                                // Sets the frame and returns 0, so the giftId > 0 block is skipped
                                // and the common send at the end sends this frame.
                                message = """{"msg_id":10050,"body":{"data":"{}","result":0,"message":""}}"""
                                0
                            }
                            text == "combo x5" -> {
                                val randomComboId = Random.nextInt(999)
                                // If the gift table is empty, this returns from the sub-menu
                                // callback without sending anything.
                                val gift = fragment.giftDAO.getAll().randomOrNull() ?: return@itemsCallback
                                // Emits ticks 0 to 4, three seconds apart, and each tick is used
                                // as the combo value, so one combo_id gets combo 0, 1, 2, 3 and 4.
                                // With no observeOn, the sends run on RxJava's computation
                                // scheduler.
                                Observable.interval(0, 3, TimeUnit.SECONDS).take(5).subscribe {
                                    message =
                                        """{"msg_id":10004,"body":{"data":"{\"id\":\"74c7a98a63aa5b229cbd0888e74e9045\",\"gift_id\":${gift.id},\"count\":${Random.nextInt(1, 9)},\"combo_id\":${randomComboId},\"combo\":${it}}","result":0,"message":""}}""" + "\n"
                                    sendMessage(message)
                                }
                                // Returns 0 so no single frame is built, and the check at the end
                                // stops a duplicate send for this option.
                                0
                            }
                            text == "固定comboId" -> {
                                // Keeps combo_id at 1 while combo is random from 0 to 98, so
                                // repeated taps add to one combo with jumping counts.
                                comboId = 1
                                combo = Random.nextInt(99)
                                4
                            }
                            else -> 0
                        }
                        if (giftId > 0) {
                            message =
                                """{"msg_id":10004,"body":{"data":"{\"id\":\"74c7a98a63aa5b229cbd0888e74e9045\",\"gift_id\":${giftId},"""+"\"count\":10," +
                                        """\"combo_id\":${comboId},\"combo\":${combo}}","result":0,"message":""}}""" + "\n"
                            ToastUtils.showShort("combo=$combo")
                        }
                        // Sends for every option except "combo x5", which sends from its own timer
                        // above.
                        if (text != "combo x5") sendMessage(message)
                    }.show()
                } else if (text == "主播等级") {
                    // Reports the streamer as leveled up to 8 and wraps it in a WebSocketResult
                    // with msg_id 10060.
                    val levelUp = LevelUp(roomDetail.streamerId, true, 8)
                    sendMessage(WebSocketResult(10060, levelUp.toJson()).toJson())
                } else if (text == "创建or修改粉团") {
                    val club = CreateOrChangeClub(true, "小麦天团" + Random.nextInt(9999))
                    sendMessage(WebSocketResult(10064, club.toJson()).toJson())
                } else if (text == "粉团等级") {
                    // Falls back to 8 when there is no club info. A level above 8 is sent as one
                    // higher (10 gives 11); anything else is sent as 8 (5 gives 8).
                    val level = fragment.liveFansViewModel.fansClubLiveData.value?.clubInfo?.level?.level ?: 8
                    val levelUp = LevelUp(myId, true, if (level > 8) level + 1 else 8)
                    sendMessage(WebSocketResult(10062, levelUp.toJson()).toJson())
                } else if (text == "点赞") {
                    MaterialDialog.Builder(context)
                    .items(listOf("别人-第一次", "别人", "自己-第一次", "自己"))
                    .itemsCallback { dialog, itemView, position, text ->
                        message = when(text) {
                            "别人-第一次" -> """{"msg_id":10012,"body":{"data":"{\"new_id\":\"${otherAccountId}\",\"count\":1}","result":0,"message":""}}"""
                            "别人" -> "{\"msg_id\":10012,\"body\":{\"data\":\"{\\\"count\\\":1}\",\"result\":0,\"message\":\"\"}}"
                            "自己-第一次" -> "{\"msg_id\":10012,\"body\":{\"data\":\"{\\\"new_id\\\":\\\"$myId\\\",\\\"count\\\":1}\",\"result\":0,\"message\":\"\"}}"
                            "自己" -> "{\"msg_id\":10012,\"body\":{\"data\":\"{\\\"count\\\":1}\",\"result\":0,\"message\":\"\"}}"
                            else -> null
                        }
                        sendMessage(message)
                    }.show()
                } else if (text == "打开H5") {
                    MaterialDialog.Builder(context)
                    .items(listOf("h5", "deeplink"))
                    .itemsCallback { dialog, itemView, position, text ->
                        val url = when(text) {
                            "h5" -> "https://unsplash.com/"
                            "deeplink" -> "zvod://badamlive/toLiveRoom?roomId=1&from=websocket"
                            else -> ""
                        }
                        // The chosen URL is wrapped in a CustomSchema and sent under msg_id 12000;
                        // an unknown label sends an empty URL.
                        sendMessage(WebSocketResult(12000, CustomSchema(url).toJson()).toJson())
                    }.show()
                } else if (text == "压测") {
                    MaterialDialog.Builder(context)
                    .items(listOf("公屏-聊天", "公屏-送礼", "礼物特效区"))
                    .itemsCallback { dialog, itemView, position, text ->
                        val gifts = fragment.giftDAO.getAll()
                        if (text == "公屏-聊天") {
                            // Ticks every 100 ms for up to 5000 ticks, but only remainders 0, 1,
                            // 2, 5, 7 and 8 of each ten send, so it makes 6 messages per second
                            // and at most 3000 over about 500 seconds.
                            Flowable.interval(0, 100, TimeUnit.MILLISECONDS).onBackpressureBuffer().take(5000).takeWhile(takeWhile).subscribe {
                                when(it % 10) {
                                    0L, 1L, 2L, 5L, 7L, 8L -> {
                                        message = """{"msg_id":10002,"body":{"data":"{\"id\":\"${randomId()}\",\"comment\":\"${Random.nextInt(9999999)}\"}","result":0,"message":""}}"""
                                        sendMessage(message)
                                    }
                                    else -> {}
                                }
                            }
                        } else if (text == "公屏-送礼") {
                            Flowable.interval(0, 100, TimeUnit.MILLISECONDS).onBackpressureBuffer().take(1000).takeWhile(takeWhile)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // gift_id here is Random.nextInt(999) reduced modulo the number of
                                // stored gifts, so with 20 gifts it ranges 0 to 19; an empty gift
                                // table makes the modulo throw ArithmeticException.
                                message = """{"msg_id":10004,"body":{"data":"{\"id\":\"${randomId()}\",\"gift_id\":${Random.nextInt(999) % gifts.size},\"count\":10}","result":0,"message":""}}"""+"\n"
                                sendMessage(message)
                            }
                        } else if (text == "礼物特效区") {
                            val gifts = fragment.giftDAO.getAll()
                            Flowable.interval(0, 100, TimeUnit.MILLISECONDS).onBackpressureBuffer().take(1000).takeWhile(takeWhile)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe{
                                // Steps through the stored gifts in order by tick index; with 10
                                // gifts, tick 23 picks index 3. The effect goes straight into the
                                // adapter, bypassing the socket.
                                val gift = gifts[(it % gifts.size).toInt()]
                                val accountId = randomId()
                                fragment.liveGiftEffectAdapter.add(GiftEffect(gift, 0, 10, AccountItem(accountId, accountId)))
                            }
                        }
                    }.show()
                } else if (text == "H5RoomSocketListener") {
                    // Loads the dialog class by name through reflection, builds it with (context,
                    // fragment) and calls show, so this file has no compile-time link to it.
                    ReflectUtils.reflect("com.dorbetia.live.app.helper.H5RoomSocketListenerDebugDialog\$Builder").newInstance(context, fragment).method("show")
                } else if (text == "声舞春节") {
                    val url = "http://assets-raw.example/test-spring/fZxlKtqboWY8pqJk.mp4"
                    val msg = SpringFestival2022(
                        url=url,
                        text = ""
                    )
                    // Returns without a message when the payload yields no local file.
                    val file = msg.file ?: return@itemsCallback
                    if (DownloadUtil.checkFileExist(file)) {
                        // Uses the WebSocketResult overload, so the object itself goes in as data
                        // and is serialized once by toJson.
                        sendMessage(WebSocketResult(msgId = 11042, data = msg))
                    } else {
                        val fileInfo = FileInfo(file, url).also {
                            it.priority = 100
                        }
                        // Starts a priority-100 download only when one isn't already running for
                        // this URL; the message is not sent after the download, so the option must
                        // be tapped again once the file exists.
                        if (!DownloadUtil.isStarted(url)) {
                            DownloadUtil.cancel(url)
                            DownloadUtil.download(fileInfo)
                        }
                        toast("下载 $url")
                    }
                } else if (text == "HomeSocket") {
                    HomeSocketDebugDialog.Builder(context).show()
                } else if (text == "心跳skipOnce") {
                    // Reads SocketManager's qualityLogger field by reflection, since it is not
                    // exposed, and asks it to skip once.
                    val qualityLogger = ReflectUtils.reflect(SocketManager).field("qualityLogger").get<SocketQualityLogger>()
                    qualityLogger.skipOnce()
                }
            }
        }

        /**
         * Joins a number from 0 to 9998 with one lowercase letter, since codes 97 to 122 are 'a'
         * to 'z'; for example "42q".
         */
        private fun randomId(): String = "${Random.nextInt(9999)}${(Random.nextInt(26) + 97).toChar()}" // 随机生成uid

        /**
         * Serializes the wrapper and takes the same path as the string overload.
         */
        private fun sendMessage(ret: WebSocketResult) {
            sendMessage(ret.toJson())
        }

        internal fun sendMessage(msg: String?) {
            // A null frame is dropped, which lets branches hand over a message that may not have
            // been set.
            msg ?: return
            webSockListener?.onMessage(webSocket, msg)
        }

        /**
         * Delivers a frame to the home socket listener instead of the room listener, over the same
         * WebSocket object.
         */
        private fun sendHomeMessage(ret: WebSocketResult) {
            val listener = homeSockListener
            val webSocket = webSocket
            listener.onMessage(webSocket, ret.toJson())
        }

        // 弹出用户选择框
        private fun showAccountSeletor(callback: LiveDetailFragmentDebugger.Callback) {
            // Made fresh each time the picker opens, unlike the dialog-wide id, so each "随机" pick
            // can be a new user.
            val otherAccountId = randomId()
            MaterialDialog.Builder(context)
                .items(listOf("主播", "我", "固定某人", "随机"))
                .itemsCallback { dialog, itemView, position, text ->
                    val accountId = when(text) {
                        "主播" -> roomDetail.room.streamer.accountId
                        "我" -> myId
                        "随机" -> otherAccountId
                        "固定某人" -> "stable"
                        else -> ""
                    }
                    // The nickname adds up to four leading characters of the id, so "stable" gives
                    // a name ending in "stab", and min guards ids shorter than four.
                    val nickname = "随便起个名" + accountId.subSequence(0, kotlin.math.min(4, accountId.length))
                    // Stores an account only when none exists for the id, keeping earlier entries.
                    // This runs before the empty check below, so an empty id is stored too.
                    if (fragment.accountDAO.get(accountId) == null) {
                        fragment.accountDAO.put(AccountItem(accountId, nickname, Avatars.randomBySize(100)))
                    }
                    if (!TextUtils.isEmpty(accountId)) {
                        // The avatar passed to the callback is drawn again, so it may differ from
                        // the one just stored in the DAO.
                        callback.onAccountId(accountId, nickname, Avatars.randomBySize(100))
                    }
                }.show()
        }
    }
}
