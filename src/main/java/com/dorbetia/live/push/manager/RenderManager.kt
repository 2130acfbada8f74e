/*
 * A process-wide singleton that relays rendered video frames to one optional listener and
 * publishes the current room detail as LiveData. onVideoRender forwards each frame on the calling
 * thread, and the frame is dropped when no listener is set. Assigning listener replaces any
 * previous one.
 */
package com.dorbetia.live.push.manager

import androidx.lifecycle.LiveData
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.rtc.callback.IRtcCaptureVideoFrameCallback
import java.nio.ByteBuffer

/**
 * 把每一帧的图像交给RenderManager，以便各处观察需求
 */
object RenderManager {

    var listener: Listener? = null
    fun onVideoRender(
        buffer: ByteBuffer,
        type: IRtcCaptureVideoFrameCallback.FrameType,
        width: Int,
        height: Int,
        flipX: Boolean
    ) {
        listener?.onVideoRender(buffer, type, width, height, flipX)
    }

    interface Listener {
        fun onVideoRender(
            data: ByteBuffer,
            type: IRtcCaptureVideoFrameCallback.FrameType,
            width: Int,
            height: Int,
            flipX: Boolean
        )
    }

    private val _roomDetailLiveData by lazy { BaseLiveData<RoomDetail?>() }
    val roomDetailLiveData: LiveData<RoomDetail?> = _roomDetailLiveData
    fun sendRoomDetail(roomDetail: RoomDetail) {
        _roomDetailLiveData.postValue(roomDetail)
    }
    fun clearRoom() {
        // Posting null lets observers treat the room as cleared.
        _roomDetailLiveData.postValue(null)
    }
}
