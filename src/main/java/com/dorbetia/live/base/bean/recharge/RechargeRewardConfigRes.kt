/*
 * Wraps RechargeRewardConfig entries; items stays null until set, so callers must null-check it.
 */
package com.dorbetia.live.base.bean.recharge

class RechargeRewardConfigRes {
    var items: List<RechargeRewardConfig>? = null
}
