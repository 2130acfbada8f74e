package com.dorbetia.live.push.bean

/**
 * FileName: CallStatusEnum
 * <p>
 * Description: 连麦状态枚举
 * <p>
 */
enum class CallStatusEnum(val status: Int) {
    // 未连麦
    NONE(0),
    // 等待连麦用户接受
    WAITING(1),
    // 取消连麦
    CANCELED(2),
    // 拒绝连麦
    REFUSED(3),
    // 呼叫超时
    TIMEOUT(4),
    // 连麦中
    CONNECTING(5),
    // 结束连麦
    FINISHED(6)
}
