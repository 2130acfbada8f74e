/*
 * Connects the RTC frame-rate monitor to PullStreamUtils for the joined room. startMonitor starts
 * RtcPlayVideoFpsMonitor only for the room's pushing user and only in video mode. The monitor's
 * stuck and recover events go to PullStreamUtils, and its result decides whether the monitor
 * enters its stuck state. onJoinRoom supplies the roomDetail that gates this. The class is also
 * the fps and stuck callback for both helpers, but it only logs what they report. After
 * onDestroyView both helpers are null, so every later call does nothing.
 */
package com.dorbetia.live.rtc.monitor

import com.dorbetia.library.log.L
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.utils.definition.PullStreamUtils
import com.dorbetia.player.api.callback.OnFpsCallback
import com.dorbetia.player.api.callback.OnStuckCallback
import com.dorbetia.rtc.api.data.RtcID

/**
 * Rtc连麦监控业务逻辑
 */
class RtcPlayMonitorUseCase : OnFpsCallback, OnStuckCallback {
    companion object {
        private const val TAG = "RtcPlayMonitorUseCase"
    }

    /**
     * Replaced by onJoinRoom; startMonitor and the stuck listener read the push uid, room id and
     * room status from it.
     */
    private var roomDetail: RoomDetail = RoomDetail()

    private var videoFpsMonitor: RtcPlayVideoFpsMonitor? = RtcPlayVideoFpsMonitor(this)
    private var pullStreamUtils: PullStreamUtils? = PullStreamUtils(this)//视频流切换逻辑

    private val fpsListener = object : RtcPlayVideoFpsMonitor.Listener {
        override fun onFpsRecover() {
            pullStreamUtils?.onFpsRecover()
        }

        // Returning true makes the monitor enter its stuck state, and only a SWITCH result does
        // that. On RELOAD in a room with status 1, monitoring restarts for the push uid, which
        // puts the monitor back to NORMAL. If rtcInfo or pushUid is null, it returns false without
        // restarting.
        override fun onFpsStuck(stuckCount: Int, vKbps: Double): Boolean {
            pullStreamUtils?.updateBandwidth(vKbps.toLong())
            val result = pullStreamUtils?.onFpsStuck(stuckCount, 0)
            if (result == PullStreamUtils.Result.RELOAD
                    && roomDetail.room.status == 1) {//开播状态下才重新开始监控
                val pushUid = roomDetail.rtcInfo?.pushUid ?: return false
                startMonitor(RtcID.fromUid(pushUid))
            }
            return result == PullStreamUtils.Result.SWITCH
        }
    }

    /**
     * 用户加入房间
     */
    fun onJoinRoom(roomDetail: RoomDetail) {
        L.d(TAG) { "onJoinRoom: roomId=${roomDetail.room.id}" }
        this.roomDetail = roomDetail

        pullStreamUtils?.resetTime()
    }

    fun startMonitor(id: RtcID) {
        // Both checks must hold: the uid must be the room's push uid and the room mode VIDEO;
        // otherwise the call is ignored.
        if (roomDetail.rtcInfo?.pushUid == id.uid
            && RoomStatusAny.of(roomDetail.room.id).roomStatusCompact.roomMode == RoomMode.VIDEO) {//有人连麦，并且是视频连麦，才监控卡流
            L.d(TAG) { "startMonitor: uid=${id.uid}" }
            videoFpsMonitor?.onStart(id, fpsListener)
        }
    }

    fun stopMonitor() {
        L.d(TAG) { "stopMonitor" }
        videoFpsMonitor?.onStop()
        pullStreamUtils?.resetTime()
    }

    fun onDestroyView() {
        L.d(TAG) { "onDestroyView" }
        // Each helper's callback to this object is cleared before its reference is dropped, so
        // neither can call back in afterwards; stopping the monitor also cancels its collector and
        // pending handler work.
        pullStreamUtils?.onStuckCallback = null
        pullStreamUtils = null
        videoFpsMonitor?.onStop()
        videoFpsMonitor?.fpsCallback = null
        videoFpsMonitor = null
    }


    /**
     * 播放器渲染帧率
     */
    override fun onFps(fps: Int, bufferCount: Long?, status: String) {
        L.d(TAG) { "onFps: fps=$fps, bufferCount=$bufferCount, status=$status" }
    }

    /**
     * 卡流恢复回调
     */
    override fun onStuckRecover(averageFps: Int) {
        L.e(TAG) { "onStuckRecover: averageFps=$averageFps" }
    }

    /**
     * 卡流回调
     */
    override fun onStuck(isCallback: Boolean, stuckCount: Int, levelName: String, bandwidth: Long, bitrate: Long?, bufferCount: Long?, result: String, status: String) {
        L.e(TAG) { "onStuck: isCallback=$isCallback, stuckCount=$stuckCount, levelName=$levelName, bandwidth=${bandwidth}kbps, bitrate=${bitrate}kbps, bufferCount=$bufferCount, result=$result, status=$status" }
    }
}
