/*
 * Builds a debug MaterialDialog whose items inject made-up room socket messages so that animation
 * and popup handling can be exercised without a server. Creating the Builder finds the first
 * RoomSocketListener in SocketManager.listeners, gives its h5 listener the LiveDetailFragment, and
 * registers the item callback; show() then displays the dialog. RoomAnimation and reward window
 * messages are wrapped in WebSocketResult and handed to the h5 listener on an IO coroutine.
 * RoomBroadcastAnimation is instead serialized to JSON and passed synchronously to the room
 * listener's onMessage, as if it had arrived from the socket.
 */
package com.dorbetia.live.app.helper

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.bean.socket.RewardWindowMsg
import com.dorbetia.live.bean.socket.Rewards
import com.dorbetia.live.bean.socket.RoomAnimation
import com.dorbetia.live.bean.socket.RoomBroadcastAnimation
import com.dorbetia.live.dao.socket.SocketDAO
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.socket.RoomSocketListener
import com.dorbetia.socket.ISocketListener
import com.dorbetia.socket.WebSocketResult
import io.reactivex.Observable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.random.Random

/**
 * 发送H5 WebSocket消息（模拟消息，用于测试页面动画效果等）
 */
class H5RoomSocketListenerDebugDialog {
    class Builder(val context: Context, liveDetailFragment: LiveDetailFragment) {
        val builder = MaterialDialog.Builder(context)

        /**
         * The init block requires a RoomSocketListener to be registered, because
         * getH5Socketlistener uses !! and throws NullPointerException without one. The cast also
         * throws ClassCastException if its h5 listener is not an H5RoomSocketListener.
         */
        init {
            getH5Socketlistener()
            (getH5Socketlistener() as H5RoomSocketListener).setFragment(liveDetailFragment)
            builder.items(
                "阿凡提弹窗",
                "RoomAnimation消息",
                "RoomAnimation消息-异常情况",
                "RoomAnimation消息-新老消息",
                "RoomAnimation消息-老新",
                "clearPlayAnim"
            )
                .itemsCallback { _, _, _, text ->
                    val time = TimestampUtils.timestamp / 1000
                    if (text == "RoomAnimation消息") {
                        // Every message gets a random vid so that repeated taps never reuse an id.
                        // If time were 1000, the first animation would run from 1000 to 1003 with
                        // one preload URL. The second would start at 1005 with endAt 0 and sort
                        // 100.
                        sendMessage(RoomAnimation().apply {
                            vid = Random.nextInt().toString()
                            roomId = 1
                            type = "YearEndCelebrationCountDown"
                            preloadAnims =
                                listOf("http://media.example/live_mp4_video_1618827515058.mp4")
                            anim =
                                "http://media.example/live_mp4_video_1628590373730.mp4"
                            startAt = time
                            endAt = time + 3
                        })
                        sendMessage(RoomAnimation().apply {
                            vid = Random.nextInt().toString()
                            roomId = 1
                            type = "新年快乐"
                            anim =
                                "http://media.example/live_mp4_video_1618827515058.mp4"
                            startAt = time + 5
                            endAt = 0
                            sort = 100
                        })
                    } else if (text == "RoomAnimation消息-异常情况") {
                        // This loop sends four animations without anim, for the (start, end) pairs
                        // (-1,-1), (-1,time-1), (time-1,-1) and (time-1,time-1). With time 1000,
                        // time-1 is 999, which is already past. The message after the loop has
                        // startAt later than endAt (1010 against 1005).
                        val pares = arrayOf(-1L, time - 1)
                        for (start in pares) {
                            for (end in pares) {
                                sendMessage(RoomAnimation().apply {
                                    vid = Random.nextInt().toString()
                                    roomId = 1
                                    startAt = start
                                    endAt = end
                                })
                            }
                        }
                        sendMessage(RoomAnimation().apply {
                            vid = Random.nextInt().toString()
                            roomId = 1
                            anim =
                                "http://media.example/live_mp4_video_1618827515058.mp4"
                            startAt = time + 10
                            endAt = time + 5
                        })
                    } else if (text == "RoomAnimation消息-新老消息") {
                        // Both messages share vid 5645, and the RoomAnimation goes out first. Its
                        // send is asynchronous, so the 50 ms pause below gives that coroutine time
                        // to run before the broadcast is delivered synchronously.
                        sendMessage(RoomAnimation().apply {
                            vid = "5645"
                            roomId = 1
                            anim =
                                "http://media.example/live_mp4_video_1619777940165.mp4"
                            startAt = time + 1
                            endAt = 0
                        })
                        runBlocking {
                            delay(50)
                            sendMessage(RoomBroadcastAnimation().apply {
                                vid = "5645"
                                items.add(RoomBroadcastAnimation.AnimationItem().apply {
                                    bigAnim =
                                        "http://media.example/anim_video_1615880806062.mp4"
                                })
                                id = Random.nextInt().toString()
                                seqId = Random.nextInt().toString()
                            })
                        }
                    } else if (text == "RoomAnimation消息-老新") {
                        // This is the reverse order with shared vid 234. The broadcast is
                        // delivered synchronously first, then the RoomAnimation is launched after
                        // the pause.
                        sendMessage(RoomBroadcastAnimation().apply {
                            vid = "234"
                            items.add(RoomBroadcastAnimation.AnimationItem().apply {
                                bigAnim =
                                    "http://media.example/anim_video_1615880806062.mp4"
                            })
                            id = Random.nextInt().toString()
                            seqId = Random.nextInt().toString()
                        })
                        runBlocking {
                            delay(50)
                            sendMessage(RoomAnimation().apply {
                                vid = "234"
                                roomId = 1
                                anim =
                                    "http://media.example/live_mp4_video_1619777940165.mp4"
                                startAt = time + 1
                                endAt = 0
                            })
                        }
                    } else if (text == "clearPlayAnim") {
                        // Unlike the other items, this sends no message and calls SocketDAO
                        // directly.
                        SocketDAO.clearPlayAnim()
                    } else if (text == "阿凡提弹窗") {
                        // The reward window uses the fragment's roomId so that it matches the room
                        // being shown; its result is built with case 11032.
                        sendMessage(
                            11032, RewardWindowMsg(
                                roomId = liveDetailFragment.roomId,
                                title = "ئاۋانتى ماشىنا مۇكاپاتىغا ئېرىشكەنلىكىڭىزنى تەبرىكلەيمەن",
                                reward = Rewards(
                                    icon = "http://media.example/live_cover_018_1611578966064.png",
                                    tag = "3h"
                                ),
                                button = "不ok，哈哈"
                            )
                        )
                    }
                }
        }

        fun show(): MaterialDialog {
            return builder.show()
        }

        /**
         * Returns null when no RoomSocketListener is registered. When several are registered, only
         * the first is used.
         */
        private fun getSocketListener(): RoomSocketListener? =
            SocketManager.listeners.filterIsInstance<RoomSocketListener>().firstOrNull()

        private fun getH5Socketlistener(): ISocketListener? =
            getSocketListener()!!.h5Socketlistener

        /**
         * Delivery happens on AppScope.ioScope, not on the dialog's callback thread. If the h5
         * listener is null, the message is dropped.
         */
        private fun sendMessage(case: Int, data: Any) {
            val result = WebSocketResult(case, data)
            AppScope.ioScope.launch {
                getH5Socketlistener()?.onMessage(result)
            }
        }

        private fun sendMessage(anim: RoomAnimation) {
            sendMessage(11040, anim)
        }

        /**
         * This path goes through the room listener's string onMessage, so the payload is turned
         * into JSON with disableHtmlGson first. SocketManager.mWebSocket must be non-null or the
         * call throws. Nothing is sent when no RoomSocketListener exists.
         */
        private fun sendMessage(anim: RoomBroadcastAnimation) {
            val result = WebSocketResult(11020, anim)
            getSocketListener()?.let { socketListener ->
                val mWebSocket = SocketManager.mWebSocket!!
                val payload: Any = result
                if (payload is Observable<*>) {
                    throw RuntimeException("io.reactivex.Observable can not to json")
                }
                socketListener.onMessage(mWebSocket, disableHtmlGson.toJson(payload))
            }
        }
    }
}
