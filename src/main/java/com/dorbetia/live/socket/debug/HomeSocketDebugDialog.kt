/*
 * Builds a debug menu whose items either fake incoming home socket messages or delete cached gift
 * animation files. The item callback matches on the label text. Message items build a
 * WebSocketResult and pass it to sendHomeMessage. That method serializes it with disableHtmlGson
 * and, on an IO coroutine, hands the JSON to the first HomeSocketListener registered in
 * SocketManager, together with SocketManager's current WebSocket. Gifts are read from GiftDAO by
 * gift id and by the room id taken from LiveDAO.
 */
package com.dorbetia.live.socket.debug

import android.content.Context

import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.launchIO
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.bean.socket.RoomMultiGiftUpdate
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.dao.GiftDownloadUtils
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.fragment.debug.BannerUpdateDebugDialog
import com.dorbetia.home.socket.HomeSocketListener
import com.dorbetia.socket.WebSocketResult

import okhttp3.WebSocket

/**
 * Holds only the Builder and keeps no state of its own.
 */
object HomeSocketDebugDialog {
    /**
     * The menu is configured in init, so show can be called right after construction.
     */
    class Builder(val context: Context) {
        private val giftDAO by lazy {
            GiftDAO()
        }
        private val liveDAO by lazy { LiveDAO() }
        /**
         * Public so callers can change further dialog settings before show.
         */
        val builder = MaterialDialog.Builder(context)

        /**
         * Read on each access, so it gives the socket current at send time; it throws
         * NullPointerException when SocketManager has no socket.
         */
        private val webSocket: WebSocket
            get() = SocketManager.mWebSocket!!

        /**
         * Throws NoSuchElementException when no HomeSocketListener is registered.
         */
        private val homeSockListener: HomeSocketListener
            get() = SocketManager.listeners.filterIsInstance(HomeSocketListener::class.java).first()

        /**
         * Falls back to 0 when LiveDAO has no title cover, so gift lookups then use room 0.
         */
        private val myRoomId
            get() = liveDAO.getTitleCover()?.roomId ?: 0

        init {
            // The when below matches these exact strings, so a label changed here without its
            // branch does nothing when tapped.
            builder.items(
                "banner",
                "上传日志",
                "10054 增量更新礼物",
                "10054 删除本地测试礼物",
                "10054 下发删除礼物"
            ).itemsCallback { dialog, itemView, position, text ->
                when (text) {
                    "banner" -> BannerUpdateDebugDialog.Builder(context).show()
                    "上传日志" -> {
                        // Sends only the code 100000, with no payload.
                        sendHomeMessage(WebSocketResult(100000))
                    }
                    "10054 增量更新礼物" -> {
                        // Round-trips the stored gift through Gson to get a new instance, so the
                        // edits below do not touch the object GiftDAO returned.
                        val gift34 = giftDAO.get(34, myRoomId)!!.let {
                            val json = gson.toJson(it)
                            gson.fromJson<Gift>(json, Gift::class.java)
                        }.also {
                            it.icon =
                                "https://images.unsplash.com/photo-1585110396000-c9ffd4e4b308?auto=format&fit=crop&w=480&h=480&q=80"
                            // Empties animations and sets two mp4 entries and level 4 in place of
                            // the stored values.
                            it.animations = listOf()
                            it.mp4s = listOf(
                                "http://assets.media-cdn.example/live_mp4_X_1660729217246.mp4",
                                "http://assets.media-cdn.example/live_mp4_X_1660729285794.mp4",
                            )
                            it.level = 4
                        }
                        val gift88 = giftDAO.get(88, myRoomId)!!.let {
                            val json = gson.toJson(it)
                            gson.fromJson<Gift>(json, Gift::class.java)
                        }.also {
                            it.icon =
                                "https://images.unsplash.com/photo-1611689342806-0863700ce1e4?auto=format&fit=crop&w=480&h=480&q=80"
                            it.animations = listOf()
                            it.mp4s = listOf(
                                "http://assets.media-cdn.example/live_mp4_X_1660729266032.mp4",
                                "http://assets.media-cdn.example/live_mp4_X_1660729294871.mp4",
                            )
                            it.level = 4
                        }
                        // Both edited copies go into the gifts list of a single update sent under
                        // code 10054.
                        sendHomeMessage(
                            WebSocketResult(
                                10054,
                                RoomMultiGiftUpdate(
                                    gifts = listOf(gift34, gift88)
                                )
                            )
                        )
                    }
                    "10054 删除本地测试礼物" -> {
                        // Throws if gift 34 or 88 is missing for the room.
                        val gift34 = giftDAO.get(34, myRoomId)!!
                        val gift88 = giftDAO.get(88, myRoomId)!!
                        // listOfNotNull drops null lookups, so at most four files are deleted.
                        val files = listOfNotNull(
                            GiftDownloadUtils.getGiftAnimFile(gift34),
                            GiftDownloadUtils.getGiftAnimThumbFile(gift34),
                            GiftDownloadUtils.getGiftAnimFile(gift88),
                            GiftDownloadUtils.getGiftAnimThumbFile(gift88),
                        )
                        // Prints the file list as JSON, breaking lines at each comma.
                        println("删除 ${disableHtmlGson.toJson(files).replace(",", ",\n")}")
                        // The result of delete is ignored, so a failed deletion goes unreported.
                        files.forEach { it.delete() }
                    }
                    "10054 下发删除礼物" -> {
                        // Sends only a delGifts entry for gift 88, with no gifts to add.
                        sendHomeMessage(
                            WebSocketResult(
                                10054,
                                RoomMultiGiftUpdate(
                                    delGifts = listOf(88)
                                )
                            )
                        )
                    }
                    "" -> {
                    }
                }
            }
        }

        /**
         * Both getters run inside the coroutine, so a missing socket or listener throws there
         * rather than in the click callback.
         */
        private fun sendHomeMessage(ret: WebSocketResult) {
            launchIO {
                homeSockListener.onMessage(
                    webSocket = webSocket,
                    text = disableHtmlGson.toJson(ret)
                )
            }
        }

        fun show(): MaterialDialog {
            return builder.show()
        }
    }
}
