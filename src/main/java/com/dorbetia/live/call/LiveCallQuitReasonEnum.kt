/*
 * Reasons a started call ended, each with a numeric value and a description.
 */
package com.dorbetia.live.call

// 开启连麦后，结束时的原因
enum class LiveCallQuitReasonEnum(val value: Int, val desc: String) {
    NONE(0, "未知"),
    CANCEL(1, "主播断开连麦"), // 主持人断开连麦
    REFUSE(2, "主播拒绝邀请连麦"), // 主播拒绝连麦连麦
    TIMEOUT(3, "邀请超时"), // 邀请超时
    FOUNDER_QUIT(4, "连麦发起人断开连麦")
}
