/*
 * Reward status codes in order: not finished (1), claimable (2), already claimed (3).
 */
package com.dorbetia.live.bean.giftwall

object GiftWallStepStatusEnum {
    const val UNFINISH = 1 //未完成
    const val RECEIVABLE = 2 //可领取
    const val RECEIVED = 3 //已领取
}
