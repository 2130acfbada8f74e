/*
 * States of an anchor inviting a user to a call, from no invite through waiting, refusal or
 * timeout to connecting and finished, plus PK punishment stages.
 */
package com.dorbetia.live.call

// 主播邀请用户连麦状态
enum class CallStatusEnum(val value: Int, val desc: String) {
    NONE(0, "未发起邀请"), // 未发起邀请
    WAITING(1, "等待对方接受"), // 等待对方接受
    CANCELED(2, "已经取消"), // 已经取消
    REFUSED(3, "已被拒绝"), // 已被拒绝
    TIMEOUT(4, "已经超时自动拒绝"), // 已经超时自动拒绝
    CONNECTING(5, "已同意正在连接"), // 已同意正在连接
    FINISHED(6, "连接已经结束"),
    PK_PUNISH_SELECT(7, "挑选惩罚"), // pk惩罚挑选
    PK_PUNISH_EXECUTE(8, "执行惩罚"), // pk惩罚执行
    PK_PUNISH_SAVABLE(9, "惩罚道具可使用阶段"),
    PK_PUNISH_CANCEL(10, "惩罚取消"),
    WAITING_OTHER(11, "等待其它人接受")
}
