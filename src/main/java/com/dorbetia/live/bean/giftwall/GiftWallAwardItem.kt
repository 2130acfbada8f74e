/*
 * Holds one gift-wall reward, mapped by Gson from JSON keys such as award_typ. It is Serializable,
 * and its awardType is matched against the AwardType codes.
 */
package com.dorbetia.live.bean.giftwall

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GiftWallAwardItem(
    val icon: String,
    val desc: String,
    @SerializedName("award_typ") val awardType: Int,
    @SerializedName("award_id") val awardId: Int,
    @SerializedName("award_cnt") val awardCnt: Int
) : Serializable {
    /**
     * Reward kind codes for awardType, numbered 1 to 12.
     */
    object AwardType {
        const val GIFT = 1
        const val JOINSHOW = 2
        const val DIAMOND = 3
        const val NOBLE = 4
        const val APPROACH = 5
        const val COIN = 6
        const val VIP = 7
        const val CASH = 8
        const val CHEST = 9
        const val UPDATE_JOINSHOW = 10
        const val ACTIVE_GEM = 11
        const val LIVE_ROOM_WIDGET = 12
    }
}
