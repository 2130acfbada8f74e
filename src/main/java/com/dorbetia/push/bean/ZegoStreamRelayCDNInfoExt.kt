/*
 * Adds read-only name properties to the SDK relay-CDN info for logging. They turn the numeric
 * detail and state fields into labels and keep no state.
 */
package com.dorbetia.push.bean

import com.zego.zegoavkit2.entities.ZegoStreamRelayCDNInfo

/**
 * 转推CDN状态详情码对应的名称
 */
val ZegoStreamRelayCDNInfo.detailName: String get() {
    // The when matches exact values, so the out-of-order branches do not matter. Any detail not
    // listed, such as 1231, comes back as its decimal text.
    return when(this.detail) {
        0 -> "NONE"
        1230 -> "MIXSTREAM_SERVER_INTERNAL_ERROR"
        1214 -> "MIXSTREAM_ALL_INPUT_STREAM_CLOSED"
        1215 -> "MIXSTREAM_ALL_INPUT_STREAM_NODATA"
        8 -> "SERVER_ERROR"
        9 -> "HAND_SHAKE_FAILED"
        10 -> "ACCESS_POINT_ERROR"
        11 -> "CREATE_STREAM_FAILED"
        12 -> "BAD_NAME"
        13 -> "CDN_SERVER_DISCONNECTED"
        14 -> "DISCONNECTED"
        else -> this.detail.toString()
    }
}
/**
 * Any state outside 0–2 comes back as its number, so 3 gives "3".
 */
val ZegoStreamRelayCDNInfo.stateName: String get() {
    return when(this.state) {
        0 -> "STOP"
        1 -> "START"
        2 -> "RETRY"
        else -> this.state.toString()
    }
}
