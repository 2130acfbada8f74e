/*
 * Wraps RechargeRewardBagItem entries; items stays null until set, so callers must null-check it.
 */
package com.dorbetia.live.base.bean.recharge

class RechargeRewardBagItemRes {
    var items: List<RechargeRewardBagItem>? = null
}
