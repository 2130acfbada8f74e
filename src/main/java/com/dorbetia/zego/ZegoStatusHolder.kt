/*
 * Tracks buffering and readiness for one stream, whose ID comes from getStreamId on each event.
 * Stream status and live events for any other ID are ignored. Matching events set buffering true
 * or false, or leave it unchanged, and a change is emitted on bufferingChangedFlow from a
 * coroutine in AppScope. isReady depends only on the last stream status event, and reset returns
 * both to unknown.
 */
package com.dorbetia.zego

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.zego.bean.LiveEvent
import com.dorbetia.zego.bean.StreamEvent
import kotlinx.coroutines.flow.MutableSharedFlow

class ZegoStatusHolder(
    private val getStreamId: () -> String,
) {
    companion object {
        private const val TAG = "ZegoStatusHolder"
    }

    /**
     * Evaluated on every access, so events are compared with the current ID, not the one seen at
     * construction.
     */
    private val streamId get() = getStreamId()

    /**
     * null means no buffering event has been seen yet, and isBuffering reports that as false.
     */
    private var buffering: Boolean? = null
    private var streamStatus: StreamEvent? = null

    /**
     * 获取缓冲状态
     */
    fun isBuffering(): Boolean = buffering ?: false

    val bufferingChangedFlow = MutableSharedFlow<Boolean>()


    /**
     * 获取已准备好播放状态
     */
    fun isReady(): Boolean = when (streamStatus?.event ?: return false) {
        201,
        204,
        -> true

        else -> false
    }

    /**
     * 拉流事件通知
     */
    fun onStreamStatus(event: StreamEvent) {
        if (event.streamID != streamId) {
            return
        }
        LogManager.d(TAG) { "onStreamStatus: streamId=$streamId, event=$event" }
        streamStatus = event
        val last = buffering
        // 201/204 end buffering, 206 starts it, other events leave it unchanged
        val now = when (event.event) {
            201,
            204,
            -> false

            206 -> true

            else -> null
        }
        if (now != null) {
            buffering = now
        }
        val current = buffering
        if (current != null) {
            // From unknown, only a true is announced: 201 sets false silently, while 206 emits
            // true. After that, every actual change is emitted.
            if ((last != null || current == true) && last != current) {
                // emit can suspend, so it runs in a launched coroutine instead of blocking the
                // event caller.
                AppScope.launch {
                    bufferingChangedFlow.emit(current)
                }
            }
        }
    }

    /**
     * 连接事件通知
     */
    fun onLiveEvent(event: LiveEvent) {
        if (event.streamID != streamId) {
            return
        }
        LogManager.d(TAG) { "onLiveEvent: streamId=$streamId, event=$event" }
        val last = buffering
        // 7 starts buffering, 8/13 end it, other events leave it unchanged
        val now = when (event.event) {
            7 -> true

            8,
            13,
            -> false

            else -> null
        }
        if (now != null) {
            buffering = now
        }
        val current = buffering
        if (current != null) {
            // Unlike onStreamStatus, a first false is emitted too: from unknown, event 8 emits
            // false.
            if (last != current) {
                AppScope.launch {
                    bufferingChangedFlow.emit(current)
                }
            }
        }
    }


    fun onDestroyView() {
        reset()
    }

    fun reset() {
        // Back to null, so the next event is treated as the first one again under the emit rules
        // above.
        buffering = null
        streamStatus = null
    }
}
