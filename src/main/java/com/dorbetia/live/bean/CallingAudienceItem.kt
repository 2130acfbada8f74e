/*
 * Describes one audience member in a call as decoded from JSON, with Gson and
 * kotlinx.serialization both reading the snake_case keys through paired annotations.
 */
package com.dorbetia.live.bean

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CallingAudienceItem {
    var status: Int = 0
    var id: String = ""
    var icon: String = ""
    var nickname: String = ""
    var sex: Int = 0
    var position: Int = 0
    @SerialName("is_audio")
    @SerializedName("is_audio")
    var isAudio: Boolean = false
    @SerialName("zego_sid")
    @SerializedName("zego_sid")
    var zegoSid: String = ""
    @SerialName("pull_url")
    @SerializedName("pull_url")
    var pullUrl: String = ""

    /**
     * Leaves out isAudio, zegoSid and pullUrl, so those fields never appear in the returned
     * string.
     */
    override fun toString(): String {
        return "{" +
                "status=" + status +
                ", id='" + id + '\'' +
                ", icon='" + icon + '\'' +
                ", nickname='" + nickname + '\'' +
                ", position='" + position + ',' +
                "sex=" + sex + '\'' +
                '}'
    }

}
