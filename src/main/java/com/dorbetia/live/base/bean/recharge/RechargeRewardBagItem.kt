package com.dorbetia.live.base.bean.recharge

import com.google.gson.annotations.SerializedName

/**
 * A recharge reward bag of one period. [periodType] 1..4 are the periods the welfare dialog
 * shows as tabs; [status] 3 means the bag is finished. [money] is the recharge needed for the
 * bag and [shortOfMoney] what is still missing, both in yuan; [totalWorth] is the summed worth
 * of [awards].
 */
class RechargeRewardBagItem {
    @SerializedName("id")
    var id = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("period_type")
    var periodType = 0

    @SerializedName("status")
    var status = 0

    @SerializedName("money")
    var money = 0

    @SerializedName("short_of_money")
    var shortOfMoney = 0

    @SerializedName("total_worth")
    var totalWorth = 0

    @SerializedName("awards")
    var awards: List<RechargeRewardBagAwardItem>? = null

    /**
     * True once the bag is finished and nothing more can be gained from it.
     */
    val isFinished: Boolean
        get() = status == STATUS_FINISHED

    companion object {
        const val STATUS_FINISHED = 3
    }
}
