/*
 * Holds a call PK invite payload read through Gson, and turns its private raw mode integer into a
 * LiveCallModeEnum for callers.
 */
package com.dorbetia.live.bean.socket

import com.dorbetia.network.api.LiveCallModeEnum
import com.google.gson.annotations.SerializedName

data class LiveCallPkInvite(
    /**
     * 超时秒数
     */
    var ttl: Int,
    /**
     * 超时的毫秒数
     */
    var duration: Long,
    /**
     * 请求者的房间号
     */
    @SerializedName("pk_ask_room")
    var pkAskRoom: Int,
    private val mode: Int
) {
    /**
     * pk类型
     */
    fun getCallMode(): LiveCallModeEnum {
        // A mode value that no enum entry matches falls back to MODE_TWO rather than null.
        return LiveCallModeEnum.values().firstOrNull { it.value == mode } ?: LiveCallModeEnum.MODE_TWO
    }
}
