package com.dorbetia.live.base.apm

/**
 * apm数据上报的类型
 *
 */
enum class ApmType {
    /**
     * 对事件成功率进行采样上报，成功记录为0，失败记录为1
     * 也可用于事件次数的统计上报，每次事件触发上报一次
     */
    RATE,

    /**
     * 对事件时长进行采样上报，上报的时间戳为毫秒
     * 记录整个时间段时长
     */
    TIME
}
