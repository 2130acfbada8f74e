/*
 * Holds the granted reward items and an h5 url, and rewards reads as empty when its backing field
 * is null.
 */
package com.dorbetia.setting.bean.game

class SendRewardResult {
    /**
     * 奖励数组
     */
    var rewards: List<RewardItem> = arrayListOf()
        get() {
            return field ?: emptyList()
        }

    /**
     * 跳转h5 url
     */
    var url = ""
}
