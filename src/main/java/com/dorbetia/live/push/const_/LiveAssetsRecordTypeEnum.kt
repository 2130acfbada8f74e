/*
 * Integer codes for the kinds of asset records, such as buying diamonds, giving or receiving
 * gifts, admin top-ups and settlements.
 */
package com.dorbetia.live.push.const_

object LiveAssetsRecordTypeEnum {
    /**
     * 1	购买钻石
     */
    const val BUY_DIAMONDS = 1

    /**
     * 2	赠送礼物
     */
    const val GIVE_GIFT = 2
    /**
     * This value sits out of numeric order. Declaration order means nothing here, since only the
     * numbers are exposed, and no constant uses 4.
     */
    const val GIVE_PACK_GIFT = 13

    /**
     * 3	收到礼物
     */
    const val RECEIVE_GIFT = 3

    /**
     * 5	管理员给主播添加钻石
     */
    const val ADMIN_GIVE_DIAMOND = 5

    /**
     * 6	管理员给主播添加宝石
     */
    const val ADMIN_GIVE_GEMSTONE = 6

    /**
     * 7	结算宝石折算货币
     */
    const val SETTLE_COST_GEMSTONE = 7

    /**
     * 8	结算获得薪资
     */
    const val SETTLE_PLUS_SALARY = 8

    /**
     * 9	汇款服务费
     */
    const val REMIT_SALARY = 9

    /**
     * 10	购买额外钻石
     */
    const val BUY_EXTRA_DIAMONDS = 10

    /**
     * 11	购买套包礼物
     */
    const val BUY_BUNDLE_GIFT = 11

    /**
     * 12	购买宝箱
     */
    const val BUY_CHEST = 12
}
