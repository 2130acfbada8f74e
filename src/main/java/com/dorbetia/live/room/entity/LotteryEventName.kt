/*
 * Keeps each lottery event key as a compile-time string constant, so senders and listeners match
 * on one shared literal.
 */
package com.dorbetia.live.room.entity

/**
 * 抽奖相关SVGA动画事件名
 */
object LotteryEventName {
    //抽奖车
    const val LAUNCH_CAR_SHOW = "launch_car_show"
    //车飞c位
    const val LAUNCH_GARAGE = "launch_car_info"
    //抽奖车前飞车
    const val LAUNCH_GARAGE_BY_ROOM = "open_garage_room"
    //抽奖车奔腾后SVGA
    const val LAUNCH_CAR_PARK = "lottery_room_click"
    //抽奖按钮SVGA
    const val LAUNCH_LOTTERY_SURPRISED = "launch_lottery_surprised"
    //抽奖按钮倒计时点击，抽奖回调
    const val LOTTERY_VIEW_CLICK = "lottery_view_click"
    const val LOTTERY_TEST = "lottery_test"

    /**
     * Shares the lottery_test prefix with LOTTERY_TEST but is a separate key.
     */
    const val LOTTERY_MSG = "lottery_test_msg"
}
