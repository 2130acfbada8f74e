package com.dorbetia.live.official

/**
 * Int keys that name each countdown run through the shared timer. That timer keys both its
 * registry and its messages by these values, so each key must stay distinct or two countdowns
 * would collide.
 */
object TimerKey {
    /**
     * “更多房间”数据定时刷新
     */
    const val HOME_TAB = 0x26
    const val WITHDRAW_BIND_WECHAT = 0x27

    /**
     * 每日首次启动
     */
    const val YOUTH_FIRST_LAUNCH = 0x20

    /**
     * 距离青少年模式使用完的倒计时
     */
    const val YOUTH_USE_COUNT_DOWN = 0x21

    /**
     * 每次免费时长，剩余时长
     */
    const val YOUTH_AVAILABLE_TIME = 0x22

    /**
     * 每日最后30s
     */
    const val YOUTH_COUNT_DOWN_30S = 0x23

    /**
     * 匹配界面刷新剩余次数
     */
    const val RANDOM_MATCH_LIMIT = 0x24

    /**
     * 直播间刷新第三方节目列表
     */
    const val PROGRAMMES_REFRESH_LIST = 0x25

    //官频相关的定时器
    /**
     * 官频，房间内AFK一定时间之后的定时器
     */
    const val ROOM_AFK = 0x10
    /**
     * 官频，房间倒计时最短时间
     */
    const val LIVING_ROOM = 0x11
    /**
     * 官频，结束推流的定时
     */
    const val END_PUSH = 0x13
    /**
     * 官频，开始推流的定时
     */
    const val START_PUSH = 0x12
    /**
     * 官频，推荐房间倒计时
     */
    const val RECOMMEND_ROOM = 0x14
    /**
     * 官频，倒计时切换到下一个房间
     */
    const val NEXT_ROOM = 0x15
    /**
     * 官频，点击开始推流后的倒计时定时
     */
    const val START_NEXT_PUSH = 0x16

    /**
     * Gathers the seven official-channel keys so callers can start or stop them as one group. The
     * other keys in this object are left out of the group.
     */
    val officialChannelKeys = listOf(
        ROOM_AFK,
        LIVING_ROOM,
        START_PUSH,
        END_PUSH,
        RECOMMEND_ROOM,
        NEXT_ROOM,
        START_NEXT_PUSH
    )
}
