package com.dorbetia.live.official.bean

// 节目状态
enum class ShowItemStatusEnum(val value: Int) {
    /**
     * value is the numeric status code; entries are matched by value, not by ordinal.
     */
    NOT_STARTED(1), // 未开始
    ONGOING(2), // 进行中
    END(3), // 已结束
}
