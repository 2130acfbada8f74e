/*
 * Holds one pull-stream quality option that Gson fills from the annotated JSON keys; any key that
 * is absent keeps its default of 0 or an empty string.
 */
package com.dorbetia.live.bean

import com.google.gson.annotations.SerializedName

class LivePullSettingItem {
    @SerializedName("level")
    var level = 0
    @SerializedName("name")
    var name: String = ""
    @SerializedName("label")
    var label: String = ""
    @SerializedName("pull_url")
    var pullUrl: String = ""
    @SerializedName("min_bitrate")
    var minBitrate = 0
    var bitrate = 0//当前码率

    override fun toString(): String {
        // Leaves out level and both bitrate fields.
        return "name:$name, label:$label, $pullUrl"
    }
}
