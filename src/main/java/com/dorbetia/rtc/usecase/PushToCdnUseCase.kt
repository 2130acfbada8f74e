/*
 * Starts, updates and stops a room's CDN push through LiveRoomApi, running each request as an IO
 * coroutine in roomScope. A start clears taskId and stores the server's id on success. Stop and
 * update act only while taskId is non-empty, so they do nothing until a start has succeeded. Start
 * outcomes go to publishStreamEvent as success or failure events. startCount lets a stop that
 * finishes after a newer start leave that start's id in place.
 */
package com.dorbetia.rtc.usecase

import com.dorbetia.comm.errorCode
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.library.log.L
import com.dorbetia.network.Network
import com.dorbetia.network.api.LiveRoomApi
import com.dorbetia.rtc.api.data.RtcPublishStreamEvent
import com.dorbetia.sawa.base.extension.launchIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 推流到CDN
 */
class PushToCdnUseCase(
    private val logTag: String,
    private val roomScope: CoroutineScope,
    private val publishStreamEvent: MutableSharedFlow<RtcPublishStreamEvent>
) {
    internal val liveRoomApi by lazy { Network.proxyKt(LiveRoomApi::class.java) }

    /**
     * An empty value means no known push task, and stop and update are skipped.
     */
    internal var taskId: String = ""

    /**
     * Counts start calls, so a stop that ends after a later start leaves that start's id.
     */
    @Volatile
    private var startCount = 0

    fun startPushToCdn(
        roomId: Int,
        videoWidth: Int,
        videoHeight: Int,
        videoFps: Int,
        videoBitrate: Int,
        pushUrl: String,
        disableVideo: Boolean
    ) {
        // Incremented before the coroutine launches, so a stop already in flight sees the change
        // when it finishes.
        startCount++
        roomScope.launchIO {
            // Cleared before the request, so stop or update calls made while it is pending are
            // skipped.
            taskId = ""
            val result = safeApiCall {
                liveRoomApi.liveRoomPushToCdn(
                    disableVideo = disableVideo,
                    pushUrl = pushUrl,
                    roomId = roomId,
                    videoBitrate = videoBitrate,
                    videoFps = videoFps,
                    videoHeight = videoHeight,
                    videoWidth = videoWidth
                ).toZpResult()
            }
            result.onSuccess {
                log { "liveRoomPushToCdn success, taskId=${it.taskId}" }
                taskId = it.taskId
                // The event is emitted in its own coroutine on roomScope rather than inside the IO
                // coroutine.
                roomScope.launch {
                    publishStreamEvent.emit(RtcPublishStreamEvent.PublishCdnSuccess())
                }
            }
            result.onError {
                logE { "liveRoomPushToCdn error, ${it.message}" }
                roomScope.launch {
                    // The error code is read from the same failed result that triggered this
                    // branch.
                    publishStreamEvent.emit(RtcPublishStreamEvent.PublishCdnFailure(result.errorCode()))
                }
            }
        }
    }

    fun stopPushToCdn(roomId: Int) {
        log { "stopPushToCdn, roomId=$roomId, taskId=$taskId" }
        // Both values are captured at call time, so the coroutine stops this id and compares
        // against this count.
        val localTaskId = taskId
        val localStartCount = startCount
        if (localTaskId.isNotEmpty()) {
            roomScope.launchIO {
                safeApiCall {
                    liveRoomApi.liveRoomStopPushToCdn(
                        roomId = roomId,
                        taskId = localTaskId
                    ).toZpResult()
                }
                // Cleared whatever the stop call's result, because the result is ignored, unless a
                // later start has been called since, even one that got the same id back.
                if (startCount == localStartCount) taskId = ""
            }
        }
    }

    fun updatePushToCdn(roomId: Int, pushUrl: String, width: Int, height: Int) {
        log { "updatePushToCdn, roomId=$roomId, taskId=$taskId, width=$width, height=$height" }
        // Nothing is sent unless a start has stored an id and no stop has cleared it.
        if (taskId.isNotEmpty()) {
            roomScope.launchIO {
                safeApiCall {
                    updatePushToCdnRequest(pushUrl, roomId, height, width)
                }
            }
        }
    }

    private fun log(message: () -> String) {
        L.i(logTag, message)
    }

    private fun logE(message: () -> String) {
        L.e(logTag, message)
    }

}
