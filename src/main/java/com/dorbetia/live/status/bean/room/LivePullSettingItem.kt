/*
 * Serializable pull-stream option; annotations map snake_case JSON keys for both
 * kotlinx.serialization and Gson.
 */
package com.dorbetia.live.status.bean.room

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LivePullSettingItem {
    @SerialName("name")
    @SerializedName("name")
    var name: String = ""
    @SerialName("label")
    @SerializedName("label")
    var label: String = ""
    /**
     * kotlinx.serialization falls back to the property name level.
     */
    @SerializedName("level")
    var level: Int = 0
    @SerialName("pull_url")
    @SerializedName("pull_url")
    var pullUrl: String = ""
    /**
     * No annotations: both serializers use the key bitrate.
     */
    var bitrate: Int = 0
    @SerialName("min_bitrate")
    @SerializedName("min_bitrate")
    var minBitrate: Int = 0

    /**
     * Omits level and bitrates.
     */
    override fun toString(): String {
        return "name:$name, label:$label, $pullUrl"
    }
}
