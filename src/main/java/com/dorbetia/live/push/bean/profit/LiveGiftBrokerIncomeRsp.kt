/*
 * Gson-mapped response holding one integer total, read from total_income and defaulting to zero.
 */
package com.dorbetia.live.push.bean.profit

import com.google.gson.annotations.SerializedName

class LiveGiftBrokerIncomeRsp {
    @SerializedName("total_income")
    var totalIncome: Int = 0
}
