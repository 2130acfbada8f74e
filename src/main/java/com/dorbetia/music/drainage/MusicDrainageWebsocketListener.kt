/*
 * Receives websocket text frames, parses each one into a WebSocketResult with Gson, and acts only
 * on msgId 20104. For that message it parses the body's data string as an AudioGuildItem and
 * passes it to layout.addAudioGuildItem inside a coroutine. The coroutine uses the activity's
 * lifecycleScope when the context resolves to a FragmentActivity, and AppScope.mainScope
 * otherwise. Frames with empty or missing data are ignored. Exceptions thrown while parsing are
 * caught and printed rather than passed back to the socket.
 */
package com.dorbetia.music.drainage

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.network.api.AudioGuildItem
import com.dorbetia.sawa.base.extension.findActivity
import com.dorbetia.socket.WebSocketResult
import kotlinx.coroutines.launch
import okhttp3.WebSocket
import okhttp3.WebSocketListener

internal class MusicDrainageWebsocketListener(
    private val context: Context,
    private val layout: MusicDrainageLayout,
) : WebSocketListener() {
    override fun onMessage(webSocket: WebSocket, text: String) {
        try {
            val gson = GsonHelper.getGson()
            val webSocketResult = gson.fromJson(
                text,
                WebSocketResult::class.java
            )
            when (webSocketResult.msgId) {
                20104 -> {
                    //音乐引流弹幕,传递歌曲信息
                    val jsonStr: String = webSocketResult.body?.data ?: ""
                    if (jsonStr.isNotEmpty()) {
                        val item: AudioGuildItem? = gson.fromJson<AudioGuildItem>(
                            jsonStr, AudioGuildItem::class.java
                        )
                        val activity = context.findActivity() as? FragmentActivity
                        val scope = activity?.lifecycleScope ?: AppScope.mainScope
                        scope.launch {
                            layout.addAudioGuildItem(item!!)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
