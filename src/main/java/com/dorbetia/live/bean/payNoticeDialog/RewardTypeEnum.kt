package com.dorbetia.live.bean.payNoticeDialog

/**
 * Reward type codes are plain Int constants, so a code the client does not list still parses and
 * must be handled by callers. Codes 1 to 18 are item kinds; 100, 110, 111 and 120 are resource
 * groups outside that range.
 */
object RewardTypeEnum {
    /** 直播间礼物 */
    const val GIFT = 1

    /** 个人页坐骑*/
    const val JOINSHOW = 2

    /** 钻石*/
    const val DIAMOND = 3

    /** 贵族 */
    const val NOBLE = 4

    /** 直播间入场特效 */
    const val APPROACH = 5

    /** 金币 */
    const val COIN = 6

    /** VIP */
    const val VIP = 7

    /** 现金 */
    const val CASH = 8

    /** 礼物宝箱 */
    const val CHEST = 9

    /** 坐骑升阶卡 */
    const val UPDATE_JOINSHOW = 10

    /** 活力钻石 */
    const val ACTIVE_GEM = 11

    /** 直播间挂件 */
    const val LIVE_ROOM_WIDGET = 12

    /** 坐骑入场特效 */
    const val DECOR_APPROACH = 13

    /** 夫妻定制礼物*/
    const val ACCOUNT_ONLY_GIFT = 14

    /** 口水表情券*/
    const val COMMENT_CARD = 15
    /**
     * 特殊口令
     */
    const val USER_CARD = 16

    /** 直播间装饰框配置 */
    const val ROOM_WIDGET_CONF = 17

    /**
     * 头像挂件
     */
    const val DECOR_HEADDRESS = 18

    /** 虚拟资源 */
    const val VIRTUAL = 120

    /** 首页资源*/
    const val HOME_RESOURCE = 110

    /** 分类资源 */
    const val CATEGORY_RESOURCE = 111

    /** 热门推荐 */
    const val HOT_RECOMMEND = 100
}
