/*
 * Gson-mapped response with two integer totals, base and level income, both defaulting to zero.
 */
package com.dorbetia.live.push.bean.profit

import com.google.gson.annotations.SerializedName

class LiveGiftGuildIncomeRsp {
    @SerializedName("total_base_income")
    var totalBaseIncome: Int = 0
    @SerializedName("total_level_income")
    var totalLevelIncome: Int = 0
}
