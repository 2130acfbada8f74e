/*
 * Maps one streamer's monthly income entry from JSON through Gson. The numbers default to 0, month
 * defaults to empty and account defaults to null. toString joins them into one colon-separated
 * line for logging or comparison.
 */
package com.dorbetia.live.bean.profit

import com.dorbetia.live.base.bean.room.AccountItem
import com.google.gson.annotations.SerializedName

class GuildStreamerIncomeItem {
    @SerializedName("account")
    var account: AccountItem? = null

    //底薪
    @SerializedName("base_salary")
    var baseSalary: Int = 0

    //等级工资
    @SerializedName("level_salary")
    var levelSalary: Int = 0

    //有效天数
    @SerializedName("active_days")
    var activeDays: Int = 0

    //流水
    @SerializedName("flow")
    var flow: Int = 0

    @SerializedName("month")
    var month: String = ""

    /**
     * Here flow comes before activeDays, unlike the field order, and a null account prints as
     * "null".
     */
    override fun toString(): String {
        return "${account?.accountId}:$baseSalary:$levelSalary:$flow:$activeDays:$month"
    }
}
