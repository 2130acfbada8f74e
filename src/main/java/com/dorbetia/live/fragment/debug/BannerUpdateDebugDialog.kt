package com.dorbetia.live.fragment.debug

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.home.socket.AbsHomeSocketListener
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.bean.banner.GlobalBroadcastBannerUpdate
import com.dorbetia.live.home.advertisement.AdvertisementManager
import com.dorbetia.socket.WebSocketResult
import io.reactivex.Observable
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import okhttp3.WebSocket
import org.json.JSONObject

object BannerUpdateDebugDialog {
    /**
     * Each menu choice builds a GlobalBroadcastBannerUpdate with a feeds list and a banners list,
     * one of them empty, and passes it to postUpdate; the three feed choices first open a second
     * list to pick the ad type.
     */
    class Builder(val context: Context) {
        val builder: MaterialDialog.Builder = MaterialDialog.Builder(context)

        val images = listOf("https://images.unsplash.com/photo-1640694646609-9deff0f4b8f7?auto=format&fit=crop&w=720&q=80")

        companion object {
            // Shared by every Builder, so the all-hidden toggle for each ad type survives closing
            // and reopening the dialog; keys 1 to 3 match the types the feed submenus produce,
            // which keeps the lookup in the toggle branch non-null.
            var allAdInvisibleMap = ConcurrentHashMap<Int, Boolean>().apply {
                put(1, false)
                put(2, false)
                put(3, false)
            }
        }

        init {
            builder.title("10110 全局banner更新")
                .items("FeedAdContent", "FeedAdContent-消失|出现", "FeedAdContent-所有消失|出现", "BannerItem", "BannerItem-消失")
                .itemsCallback { _, _, _, text ->
                    when (text) {
                        "FeedAdContent" -> {
                            // This second list maps its three labels to types 1, 2 and 3; any
                            // other text gives null.
                            MaterialDialog.Builder(context)
                                .items("图片", "H5", "头条")
                                .itemsCallback { _, _, _, itemName ->
                                    val type: Int? = when(itemName) {
                                        "图片" -> 1
                                        "H5" -> 2
                                        "头条" -> 3
                                        else -> null
                                    }
                                    // With a null type the predicate is false for every item, so
                                    // the callback returns without posting. It also returns when
                                    // no ad of that type exists. Only the first matching ad is
                                    // updated.
                                    val targetContent = AdvertisementManager.getAllAdContents().firstOrNull { type != null && it.type == type } ?: return@itemsCallback

                                    val update = GlobalBroadcastBannerUpdate("feed")
                                    // Full replacement content for that one ad, keyed by its adId,
                                    // with a timestamped text so each send looks different from
                                    // the last.
                                    update.feeds = listOf(JSONObject("""
                                        {
                                          "adid": ${targetContent.adId},
                                          "url": "https://images.unsplash.com/photo-1640694646609-9deff0f4b8f7?auto=format&fit=crop&w=720&q=80",
                                          "text": "update ${Date()}",
                                          "link": "https://baidu.com",
                                          "is_invisibile": false
                                        }
                                    """.trimIndent()))
                                    // Empty banners, so only the feed entry changes.
                                    update.banners = listOf()
                                    postUpdate(update)
                                }.show()
                        }
                        "FeedAdContent-消失|出现" -> {
                            MaterialDialog.Builder(context)
                                .items("图片", "H5", "头条")
                                .itemsCallback { _, _, _, itemName ->
                                    val type: Int? = when(itemName) {
                                        "图片" -> 1
                                        "H5" -> 2
                                        "头条" -> 3
                                        else -> null
                                    }

                                    // Same lookup as the first choice, with the same early return
                                    // when nothing matches.
                                    val targetContent = AdvertisementManager.getAllAdContents().firstOrNull { type != null && it.type == type } ?: return@itemsCallback

                                    val update = GlobalBroadcastBannerUpdate("feed")
                                    // Carries only the id and the visibility flag, so the ad's
                                    // other content is left as it is.
                                    update.feeds = listOf(JSONObject("""
                                        {
                                          "adid": ${targetContent.adId},
                                          "is_invisibile": ${!targetContent.isInvisibile}
                                        }
                                    """.trimIndent()))
                                    update.banners = listOf()
                                    postUpdate(update)
                                }.show()
                        }
                        "FeedAdContent-所有消失|出现" -> {
                            MaterialDialog.Builder(context)
                                .items("图片", "H5", "头条")
                                .itemsCallback { _, _, _, itemName ->
                                    val type: Int = when(itemName) {
                                        "图片" -> 1
                                        "H5" -> 2
                                        "头条" -> 3
                                        else -> return@itemsCallback
                                    }

                                    // May be empty; in that case the toggle below still flips and
                                    // an update with an empty feeds list is still posted.
                                    val targetContents = AdvertisementManager.getAllAdContents().filter { it.type == type }
                                    // Flips the remembered flag for the type, not each ad's own
                                    // flag. Starting from false, the first pick for type 2 hides
                                    // all ads of that type and the second shows them again,
                                    // whatever state each ad was in before.
                                    val isInvisibile = !allAdInvisibleMap[type]!!
                                    allAdInvisibleMap[type] = isInvisibile

                                    // Builds one entry per matching ad, all with the same flag.
                                    val feedsJson = targetContents.map { targetContent ->
                                        JSONObject("""
                                           {
                                             "adid": ${targetContent.adId},
                                             "is_invisibile": $isInvisibile
                                           }
                                        """.trimIndent())
                                    }

                                    val update = GlobalBroadcastBannerUpdate("feed")
                                    update.feeds = feedsJson
                                    update.banners = listOf()
                                    postUpdate(update)
                                }.show()
                        }
                        "BannerItem" -> {
                            // Banner updates pass the same "feed" argument to the constructor and
                            // leave feeds empty.
                            val update = GlobalBroadcastBannerUpdate("feed")
                            update.feeds = listOf()
                            // The fixed id 419 means this choice and the hide choice below target
                            // the same banner item.
                            update.banners = listOf(JSONObject("""
                                    {
                                      "id": 419,
                                      "title": "update: ${Date()}",
                                      "cover": "https://images.unsplash.com/photo-1593642634367-d91a135587b5?auto=format&fit=crop&w=720&q=80",
                                      "type" : 1                                                    ,
                                      "room_id": 1
                                    }
                                """.trimIndent()))
                            postUpdate(update)
                        }
                        "BannerItem-消失" -> {
                            val update = GlobalBroadcastBannerUpdate("feed")
                            update.feeds = listOf()
                            // Carries only the id and the flag, so only that banner's visibility
                            // changes.
                            update.banners = listOf(JSONObject("""
                                {
                                  "id": 419,
                                  "is_invisibile": true
                                }
                            """.trimIndent()))
                            postUpdate(update)
                        }
                    }
                }
        }

        // Feeds a fake 10110 socket message to every home socket listener.
        private fun postUpdate(update: GlobalBroadcastBannerUpdate) {
            // Wraps the update with code 10110, the same number shown in the dialog title.
            val result = WebSocketResult(10110, update)
            // Only listeners that are AbsHomeSocketListener receive the message; other registered
            // listeners are skipped.
            SocketManager.listeners.filterIsInstance<AbsHomeSocketListener>().forEach {
                // Requires an open socket: if any home listener is registered and mWebSocket is
                // null, this throws before that listener is called.
                val webSocket: WebSocket = SocketManager.mWebSocket!!
                if ((result as Any) is Observable<*>) {
                    throw RuntimeException("io.reactivex.Observable can not to json")
                }
                // Serialized with disableHtmlGson and handed to onMessage as a raw string, so each
                // listener goes through its normal parsing path.
                val json: String = disableHtmlGson.toJson(result)
                it.onMessage(webSocket, json)
            }
        }

        /**
         * Shows the dialog configured in init.
         */
        fun show(): MaterialDialog = builder.show()
    }
}
