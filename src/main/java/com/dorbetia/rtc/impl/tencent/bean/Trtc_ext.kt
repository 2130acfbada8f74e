/*
 * Resets local video listeners on a TRTCCloud, removes tracked playing streams from a
 * TRTCCloudInfo, and builds TRTCParams for logging into a room. logoutRoom runs the stream cleanup
 * before it nulls the login and publish state, and copy derives new params from existing ones.
 */
package com.dorbetia.rtc.impl.tencent.bean

import com.dorbetia.library.log.L
import com.dorbetia.rtc.api.data.RtcConnection
import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.rtc.config.RtcLoginRoomConfig
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef

private const val EngineTAG = "TrtcRtcEngine"

internal fun TRTCCloud.clearLocalVideoProcessListener() {
    setLocalVideoProcessListener(
        TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D,
        TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE,
        null
    )
}

internal fun TRTCCloud.clearLocalVideoRenderListener() {
    // 像素格式, buffer类型
    setLocalVideoRenderListener(
        4,
        2,
        null
    )
}

/**
 * 清除playingStreams
 */
internal fun TRTCCloudInfo.clearPlayingStreams() {
    // Each removal runs inside runCatching, so one failing view does not skip the remaining views
    // or the final clear.
    playingStreams.forEach {
        runCatching {
            it.txCloudVideoView?.removeVideoView()
        }
    }
    playingStreams.clear()
}

/**
 * 删除正在播放的playingStream
 */
internal fun TRTCCloudInfo.removePlayingStream(rtcId: RtcID) {
    // Only the first match is removed, and if nothing matches the call does nothing.
    playingStreams.find {
        it.rtcId == rtcId
    }?.also {
        runCatching {
            it.txCloudVideoView?.removeVideoView()
        }
        playingStreams.remove(it)
    }
}

/**
 * The cloud and its listeners are left untouched.
 */
internal fun TRTCCloudInfo.logoutRoom() {
    // 退出房间需要
    // 1. 销毁playingStream
    // 2. 当前的登录参数设置为null
    // 3. 清除推流信息
    clearPlayingStreams()
    trtcParams = null
    publishStreamInfo = null
}

fun RtcLoginRoomConfig.toTrtcParams(role: Int, isDebug: Boolean): TRTCCloudDef.TRTCParams {
    return TRTCCloudDef.TRTCParams().apply {
        sdkAppId = TrtcConst.getAppId(isDebug)
        userId = uid.toString() // rtc的用户ID固定为uid转String
        strRoomId = channel // channel用String型
        // An empty channel or token is only logged, and the params are still returned.
        if (channel.isEmpty()) {
            L.e(EngineTAG) { "loginRoom: config.channel为空" }
        }
        streamId = ""
        userSig = token
        if (token.isEmpty()) {
            L.e(EngineTAG) { "loginRoom: config.token为空" }
        }
        this.role = role
    }
}

/**
 * Returns a new object rather than changing the receiver: sdkAppId, roomId and streamId carry
 * over, and role always comes from the argument.
 */
fun TRTCCloudDef.TRTCParams.copy(
    rtcId: RtcID? = null,
    token: String? = null,
    connection: RtcConnection? = null,
    role: Int
): TRTCCloudDef.TRTCParams {
    return TRTCCloudDef.TRTCParams().apply {
        this.sdkAppId = this@copy.sdkAppId
        this.roomId = this@copy.roomId
        this.streamId = this@copy.streamId

        // 设置userId, channel, userSig
        if (connection != null) {
            this.strRoomId = connection.channel
            this.userSig = connection.token
            this.userId = this@copy.userId
        } else {
            this.strRoomId = this@copy.strRoomId
            // Here a null token or rtcId keeps the receiver's userSig or userId.
            this.userSig = token ?: this@copy.userSig
            this.userId = rtcId?.uid?.toString() ?: this@copy.userId
        }

        this.role = role
    }
}
