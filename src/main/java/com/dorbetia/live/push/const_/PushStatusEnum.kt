package com.dorbetia.live.push.const_

/**
 * 推流状态枚举
 */
enum class PushStatusEnum(val value: Int) {
    /**
     * Integer codes run 0 to 2 in declaration order.
     */
    PRE_PUSH(0),//准备推流
    PUSH_SUCCESS(1),//推流成功
    STOP_PUSH(2)//停止推流
}
