/*
 * Builds a debug list dialog whose items either open the banner debug dialog, delete downloaded
 * gift files, or fake incoming home-socket traffic. Each faked message is a WebSocketResult
 * serialised to JSON and handed straight to the first registered HomeSocketListener's onMessage,
 * as if the server had sent it. The socket, listener and room id are looked up again on every use,
 * so a socket must be open and a HomeSocketListener registered before a sending item is picked.
 */
package com.dorbetia.live.socket

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.launchIO
import com.dorbetia.home.socket.HomeSocketListener
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.bean.socket.RoomMultiGiftUpdate
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.dao.GiftDownloadUtils
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.fragment.debug.BannerUpdateDebugDialog
import com.dorbetia.socket.WebSocketResult
import okhttp3.WebSocket

object HomeSocketDebugDialog {
    class Builder(val context: Context) {
        /**
         * Items and the click callback are attached in init, so show() only has to display what
         * this builder already holds.
         */
        val builder = MaterialDialog.Builder(context)

        private val giftDAO by lazy { GiftDAO() }
        private val liveDAO by lazy { LiveDAO() }
        /**
         * The !! throws NullPointerException on each access while SocketManager has no socket.
         */
        private val webSocket: WebSocket
            get() = SocketManager.mWebSocket!!
        /**
         * first() throws NoSuchElementException when no HomeSocketListener is registered; if
         * several are registered, only the first one receives faked messages.
         */
        private val homeSockListener: HomeSocketListener
            get() = SocketManager.listeners.filterIsInstance<HomeSocketListener>().first()
        /**
         * Falls back to 0 when the title cover or its roomId is null, and that 0 is then passed to
         * every giftDAO lookup.
         */
        private val myRoomId: Int
            get() = liveDAO.getTitleCover()?.roomId ?: 0

        init {
            // The labels are also the keys matched in the when below, so renaming one means
            // renaming its branch too.
            builder.items(
                "banner",
                "上传日志",
                "10054 增量更新礼物",
                "10054 删除本地测试礼物",
                "10054 下发删除礼物",
            )
                .itemsCallback { _, _, _, sequence ->
                    when (sequence) {
                        "banner" -> {
                            BannerUpdateDebugDialog.Builder(context).show()
                        }
                        "上传日志" -> {
                            // Carries only the code 100000 and no payload.
                            sendHomeMessage(WebSocketResult(100000))
                        }
                        "10054 增量更新礼物" -> {
                            // Copy via a JSON round trip so the cached gifts stay untouched
                            val conceptGift = gson.fromJson(gson.toJson(giftDAO.get(34, myRoomId)!!), Gift::class.java)
                            // Only the copy is changed: its icon is swapped, its animations are
                            // cleared, two mp4s are set and its level is set to 4.
                            conceptGift.also {
                                it.icon =
                                    "https://images.unsplash.com/photo-1585110396000-c9ffd4e4b308?auto=format&fit=crop&w=480&h=480&q=80"
                                it.animations = listOf()// 动画|动作
                                it.mp4s = listOf(
                                    "http://assets.media.example/live_mp4_X_1660729217246.mp4",
                                    "http://assets.media.example/live_mp4_X_1660729285794.mp4"
                                )
                                it.level = 4
                            }

                            // Same JSON copy and overrides as above, applied to the gift fetched
                            // with 88.
                            val pigGift = gson.fromJson(gson.toJson(giftDAO.get(88, myRoomId)!!), Gift::class.java)
                            pigGift.also {
                                it.icon =
                                    "https://images.unsplash.com/photo-1611689342806-0863700ce1e4?auto=format&fit=crop&w=480&h=480&q=80"
                                it.animations = listOf()// 动画|动作
                                it.mp4s = listOf(
                                    "http://assets.media.example/live_mp4_X_1660729266032.mp4",
                                    "http://assets.media.example/live_mp4_X_1660729294871.mp4"
                                )
                                it.level = 4
                            }
                            // Both altered copies go out together in one RoomMultiGiftUpdate under
                            // code 10054.
                            sendHomeMessage(
                                WebSocketResult(
                                    10054, RoomMultiGiftUpdate(listOf(conceptGift, pigGift))
                                )
                            )
                        }
                        "10054 删除本地测试礼物" -> {
                            // Reads the cached gifts directly; either !! throws if that gift is
                            // missing for myRoomId.
                            val conceptGift = giftDAO.get(34, myRoomId)!!
                            val pigGift = giftDAO.get(88, myRoomId)!!
                            // listOfNotNull drops any lookup that returns null, so at most four
                            // files are deleted.
                            val files = listOfNotNull(
                                GiftDownloadUtils.getGiftAnimFile(conceptGift),
                                GiftDownloadUtils.getGiftAnimThumbFile(conceptGift),

                                GiftDownloadUtils.getGiftAnimFile(pigGift),
                                GiftDownloadUtils.getGiftAnimThumbFile(pigGift),
                            )
                            // Replacing each comma with a comma plus newline prints the file list
                            // one entry per line.
                            println("删除 ${disableHtmlGson.toJson(files).replace(",", ",\n")}")
                            files.forEach {
                                // The Boolean result of delete() is ignored, so a failed delete
                                // goes unreported.
                                it.delete()
                            }
                        }
                        "10054 下发删除礼物" -> {
                            // Only delGifts is set, which lists the gift 88 for deletion.
                            sendHomeMessage(
                                WebSocketResult(
                                    10054, RoomMultiGiftUpdate(delGifts = listOf(88))
                                )
                            )
                        }
                        "" -> {
                        }
                    }
                }
        }

        // 下发消息
        private fun sendHomeMessage(webSocketResult: WebSocketResult) {
            // onMessage runs on an IO coroutine rather than on the thread that handled the click.
            launchIO {
                homeSockListener.onMessage(webSocket, disableHtmlGson.toJson(webSocketResult))
            }
        }

        /**
         * Calls show() on the same builder, so calling this again opens another dialog with the
         * same items.
         */
        fun show(): MaterialDialog {
            return builder.show()
        }
    }

}
