/*
 * Match outcome whose result and callType bind to same-named keys and stay 0 and 3 when absent.
 */
package com.dorbetia.live.push.bean

import com.google.gson.annotations.SerializedName

class MatchBetweenStreamerResult {
    // 匹配的结果
    var result: Int = 0

    // match call 的类型
    var callType: Int = 3

    // 功能禁用的时间戳
    @SerializedName("ban_end_time")
    var banEndTime: Long = 0L
}
