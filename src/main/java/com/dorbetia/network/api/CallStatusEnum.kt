package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
enum class CallStatusEnum(val value: Int) {
    NONE(0), // 无通话
    WAITING(1), //来电呼叫中
    CANCELED(2), // 取消通话
    REFUSED(3), // 拒绝通话
    TIMEOUT(4), // 对方接听超时
    CONNECTING(5), // 连线中
    FINISHED(6), // 通话结束
    PK_PUNISH_SELECT(7), // 惩罚选人
    PK_PUNISH_EXECUTE(8), // 执行惩罚
    PK_PUNISH_SAVABLE(9), // 惩罚可忽略
    PK_PUNISH_CANCEL(10), // 惩罚取消
    WAITING_OTHER(11); // PK赛季结束，等待另一方结束PK

    /**
     * Returns the numeric code, so string templates give "5" rather than "CONNECTING".
     */
    override fun toString(): String {
        return value.toString()
    }

}
