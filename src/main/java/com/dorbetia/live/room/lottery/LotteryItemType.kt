/*
 * Entry kinds of the lottery pager; ordinals serve as view types.
 */
package com.dorbetia.live.room.lottery

enum class LotteryItemType {
    /**
     * 每日幸运抽
     */
    RED_PAPER,

    /**
     * 百万豪车活动
     */
    LOTTERY,
}
