/*
 * Builds a debug list dialog whose entries open the banner debug dialog, push hand-built messages
 * into the home socket listener, or delete the downloaded animation files of gifts 34 and 88.
 * Pushed messages never cross the network: sendHomeMessage serialises a WebSocketResult and hands
 * the JSON to the registered HomeSocketListener's onMessage on an IO coroutine, along with
 * SocketManager's current socket. Gift lookups use the room of liveDAO's title cover, which is
 * read again on each tap.
 */
package com.dorbetia.home.socket.debug

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.home.socket.HomeSocketListener
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.bean.socket.RoomMultiGiftUpdate
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.dao.GiftDownloadUtils
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.fragment.debug.BannerUpdateDebugDialog
import com.dorbetia.socket.WebSocketResult
import kotlinx.coroutines.launch
import okhttp3.WebSocket

object HomeSocketDebugDialog {
    class Builder(val context: Context) {
        val builder = MaterialDialog.Builder(context)
        private val giftDAO by lazy {
            GiftDAO()
        }
        private val liveDAO by lazy {
            LiveDAO()
        }

        /**
         * Read on each use and never cached, so SocketManager.mWebSocket must be set at the moment
         * a message is sent or the !! throws.
         */
        private val webSocket: WebSocket
            get() = SocketManager.mWebSocket!!
        /**
         * Takes the first HomeSocketListener registered with SocketManager; first() throws
         * NoSuchElementException when none is registered.
         */
        private val homeSockListener: HomeSocketListener
            get() = SocketManager.listeners.filterIsInstance<HomeSocketListener>().first()
        /**
         * Falls back to 0 when liveDAO has no title cover, so the gift lookups then run against
         * room 0.
         */
        private val myRoomId: Int
            get() {
                val liveBean = liveDAO.getTitleCover()
                return liveBean?.roomId ?: 0
            }

        init {
            val list = listOf(
                "banner",
                "上传日志",
                "10054 增量更新礼物",
                "10054 删除本地测试礼物",
                "10054 下发删除礼物"
            )
            // Dispatch matches on the item text, so each label in the list must equal a branch of
            // the when below exactly.
            builder.items(list).itemsCallback { _, _, _, sequence ->
                when (sequence) {
                    "banner" -> {
                        BannerUpdateDebugDialog.Builder(this@Builder.context).show()
                    }
                    "上传日志" -> {
                        sendHomeMessage(WebSocketResult(100000))
                    }
                    "10054 增量更新礼物" -> {
                        // Serialising and parsing back yields a separate Gift, so the edits below
                        // leave the object from giftDAO untouched; gifts 34 and 88 must both exist
                        // for this room or the !! throws.
                        val gift34 = giftDAO.get(34, myRoomId)!!
                        val gift34Json = gson.toJson(gift34)
                        val newGift34 = gson.fromJson(gift34Json, Gift::class.java)
                        newGift34.icon = "https://images.unsplash.com/photo-1585110396000-c9ffd4e4b308?auto=format&fit=crop&w=480&h=480&q=80"
                        newGift34.animations = listOf()
                        newGift34.mp4s = listOf("http://media.example/live_mp4_X_1660729217246.mp4", "http://media.example/live_mp4_X_1660729285794.mp4")
                        newGift34.level = 4

                        val gift88 = giftDAO.get(88, myRoomId)!!
                        val gift88Json = gson.toJson(gift88)
                        val newGift88 = gson.fromJson(gift88Json, Gift::class.java)
                        newGift88.icon = "https://images.unsplash.com/photo-1611689342806-0863700ce1e4?auto=format&fit=crop&w=480&h=480&q=80"
                        newGift88.animations = listOf()
                        newGift88.mp4s = listOf("http://media.example/live_mp4_X_1660729266032.mp4", "http://media.example/live_mp4_X_1660729294871.mp4")
                        newGift88.level = 4
                        
                        // Both edited gifts travel in one update, each with level 4, no animations
                        // and two mp4 links.
                        val socketMessage = RoomMultiGiftUpdate(listOf(newGift34, newGift88))
                        sendHomeMessage(WebSocketResult(10054, socketMessage))
                    }
                    "10054 删除本地测试礼物" -> {
                        val gift34 = giftDAO.get(34, myRoomId)!!
                        val gift88 = giftDAO.get(88, myRoomId)!!
                        // listOfNotNull drops any file the helpers return null for, so with
                        // nothing downloaded the list is empty and nothing is deleted.
                        val delete = listOfNotNull(
                            GiftDownloadUtils.getGiftAnimFile(gift34),
                            GiftDownloadUtils.getGiftAnimThumbFile(gift34),
                            GiftDownloadUtils.getGiftAnimFile(gift88),
                            GiftDownloadUtils.getGiftAnimThumbFile(gift88),
                            )
                        println("删除 ${delete.toJson().replace(",", ",\n")}")
                        delete.forEach {
                            it.delete()
                        }
                    }
                    "10054 下发删除礼物" -> {
                        // Only delGifts is given, holding the single id 88, and every other field
                        // keeps its constructor default.
                        val socketMessage = RoomMultiGiftUpdate(delGifts = listOf(88))
                        sendHomeMessage(WebSocketResult(10054, socketMessage))
                    }
                    "" -> Unit
                    else -> Unit
                }
            }
        }

        /**
         * The listener runs on AppScope.ioScope, off the main thread, and this method returns
         * before the message is handled; webSocket and homeSockListener are resolved inside the
         * coroutine, so their preconditions fail there and not at the tap.
         */
        private fun sendHomeMessage(ret: WebSocketResult) {
            AppScope.ioScope.launch {
                homeSockListener.onMessage(webSocket, ret.toJson())
            }
        }

        fun show(): MaterialDialog = builder.show()
    }
}
