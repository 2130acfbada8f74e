/*
 * Holds integer IDs for timed tasks in the room. Keys 16 to 22 form the official channel set
 * gathered in officialChannelKeys, and the keys from 32 up sit outside that set. nameMap turns a
 * key back into its constant's name, so 17 gives "LIVING_ROOM".
 */
package com.dorbetia.live.room.officialRoom.bean

/**
 * 官方房定时任务相关KEY
 */
object TimerKey {

    /**
     * 房间挂机倒计时
     */
    const val ROOM_AFK = 16

    /**
     * 退出直播间倒计时
     */
    const val LIVING_ROOM = 17

    /**
     * 自动推流倒计时
     */
    const val START_PUSH = 18

    /**
     * 直播结束倒计时
     */
    const val END_PUSH = 19

    /**
     * 推荐房间倒计时
     */
    const val RECOMMEND_ROOM = 20

    /**
     * 下一间倒计时
     */
    const val NEXT_ROOM = 21

    /**
     * 直播Next状态DIY倒计时
     */
    const val START_NEXT_PUSH = 22

    /**
     * 以下为新增的Key（不在官方频道的Key列表中）
     */
    //青少年模式第一次启动倒计时
    const val YOUTH_FIRST_LAUNCH = 32

    //青少年模式开始使用倒计时
    const val YOUTH_USE_COUNT_DOWN = 33

    //青少年模式可使用时间倒计时
    const val YOUTH_AVAILABLE_TIME = 34

    //青少年模式30s关闭倒计时
    const val YOUTH_COUNT_DOWN_30S = 35

    //随机匹配次数限制倒计时
    const val RANDOM_MATCH_LIMIT = 36

    //刷新栏目列表
    const val PROGRAMMES_REFRESH_LIST = 37

    //回到首页筛选Tab
    const val HOME_TAB = 38

    //绑定微信提示
    const val WITHDRAW_BIND_WECHAT = 39

    //荧幕直播-结束弹框消失
    const val FILM_LIVE_END_TIP = 40

    //PK取消匹配倒计时
    const val PK_CANCEL_COUNT_DOWN = 48

    //PK倒计时
    const val PK_COUNT_DOWN = 49

    /**
     * Holds only the seven keys 16 through 22, so a check such as officialChannelKeys.contains(33)
     * is false for every key declared after START_NEXT_PUSH.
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

    /**
     * Looking up a key returns its readable name, and a key with no entry here gives null, as with
     * any Kotlin map lookup.
     */
    val nameMap = mapOf(
        ROOM_AFK to "ROOM_AFK",
        LIVING_ROOM to "LIVING_ROOM",
        START_PUSH to "START_PUSH",
        END_PUSH to "END_PUSH",
        RECOMMEND_ROOM to "RECOMMEND_ROOM",
        NEXT_ROOM to "NEXT_ROOM",
        START_NEXT_PUSH to "START_NEXT_PUSH",

        YOUTH_FIRST_LAUNCH to "YOUTH_FIRST_LAUNCH",
        YOUTH_USE_COUNT_DOWN to "YOUTH_USE_COUNT_DOWN",
        YOUTH_AVAILABLE_TIME to "YOUTH_AVAILABLE_TIME",
        YOUTH_COUNT_DOWN_30S to "YOUTH_COUNT_DOWN_30S",
        RANDOM_MATCH_LIMIT to "RANDOM_MATCH_LIMIT",
        PROGRAMMES_REFRESH_LIST to "PROGRAMMES_REFRESH_LIST",
        HOME_TAB to "HOME_TAB",
        WITHDRAW_BIND_WECHAT to "WITHDRAW_BIND_WECHAT",
        FILM_LIVE_END_TIP to "FILM_LIVE_END_TIP"
    )
}
