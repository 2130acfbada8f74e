/*
 * Lists reward kinds, each pairing an integer code with a display name.
 */
package com.dorbetia.million.bean

/**
 * Codes are not contiguous (1 to 18, then 100, 110, 111, 120), and the enum declares no lookup
 * from value to constant.
 */
enum class RewardType(val value: Int, val typeName: String) {
    GIFT(1, "礼物"),
    JOINSHOW(2, "进场特效"),
    DIAMOND(3, "钻石"),
    NOBLE(4, "贵族"),
    APPROACH(5, "座驾"),
    COIN(6, "金币"),
    VIP(7, "VIP"),
    CASH(8, "现金"),
    CHEST(9, "宝箱"),
    UPDATE_JOINSHOW(10, "更新进场特效"),
    ACTIVE_GEM(11, "活动宝石"),
    LIVE_ROOM_WIDGET(12, "封面挂件"),
    DECOR_APPROACH(13, "装饰商城座驾"),
    ACCOUNT_ONLY_GIFT(14, "用户专属礼物特权"),
    COMMENT_CARD(15, "评论标签"),
    USER_CARD(16, "卡片勋章"),
    ROOM_WIDGET_CONF(17, "封面挂件配置"),
    DECOR_HEADDRESS(18, "头像框"),
    HOT_RECOMMEND(100, "热门推荐卡"),
    HOME_RESOURCE(110, "首页资源位奖励"),
    CATEGORY_RESOURCE(111, "品类资源位奖励"),
    VIRTUAL(120, "虚拟的奖励"),
}
