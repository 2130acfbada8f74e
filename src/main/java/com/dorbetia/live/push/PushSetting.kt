/*
 * Holds one push quality preset, with defaults of 15 fps, bitrate 600 * 1000 = 600000, and 360x640
 * for both encode and capture size.
 */
package com.dorbetia.live.push

import com.google.gson.annotations.SerializedName

class PushSetting {
    var level: Int = 0
    var name: String = ""
    var label: String = ""
    var fps: Int = 15//帧率
    var bitrate: Int = 600 * 1000// 码率

    /**
     * Gson reads and writes these fields under snake_case keys.
     */
    @SerializedName("encode_width")
    var encodeWidth: Int = 360

    @SerializedName("encode_height")
    var encodeHeight: Int = 640

    // 采集分辨率
    @SerializedName("capture_width")
    var captureWidth: Int = 360

    @SerializedName("capture_height")
    var captureHeight: Int = 640
}
