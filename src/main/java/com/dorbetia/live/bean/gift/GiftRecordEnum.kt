package com.dorbetia.live.bean.gift

/**
 * Code 4 has no constant.
 */
enum class GiftRecordEnum private constructor(var value: Int) {
    /** 购买钻石  */
    BUY_DIAMONDS(1),

    /** 给主播送礼  */
    GIVE_GIFT(2),

    /** 主播获取礼物  */
    RECEIVE_GIFT(3),

    /** 后台加钻石  */
    ADMIN_GIVE_DIAMOND(5),

    /** 后台加宝石  */
    ADMIN_GIVE_GEMSTONE(6),

    /** 开播消耗宝石  */
    SETTLE_COST_GEMSTONE(7),

    /** 结算发放工资  */
    SETTLE_PUSH_SALARY(8),

    /** 汇款  */
    REMIT_SALARY(9),

    /** 购买额外钻石 */
    BUY_EXTRA_DIAMONDS(10),

    /** 购买礼包 */
    BUY_BUNDLE_GIFT(11),

    /** 购买宝箱 */
    BUY_CHEST(12),

    /** 赠送礼包礼物 */
    GIVE_PACK_GIFT(13);

    /**
     * Codes 1 to 3, 5 to 8 and 10 to 13 map directly. Any other value, including 4 and 9, falls
     * through to REMIT_SALARY.
     */
    fun from(v: Int): GiftRecordEnum {
        return when (v) {
            1 -> BUY_DIAMONDS
            2 -> GIVE_GIFT
            3 -> RECEIVE_GIFT
            5 -> ADMIN_GIVE_DIAMOND
            6 -> ADMIN_GIVE_GEMSTONE
            7 -> SETTLE_COST_GEMSTONE
            8 -> SETTLE_PUSH_SALARY
            10 -> BUY_EXTRA_DIAMONDS
            11 -> BUY_BUNDLE_GIFT
            12 -> BUY_CHEST
            13 -> GIVE_PACK_GIFT
            else -> REMIT_SALARY
        }
    }
}
