/*
 * Maps one streamer's evaluation record from JSON through Gson. The evaluate field holds an int
 * rating code. All numeric fields default to 0 and the account defaults to null when absent.
 * toString flattens the record into one colon-separated line.
 */
package com.dorbetia.live.bean.profit

import com.dorbetia.live.base.bean.room.AccountItem
import com.google.gson.annotations.SerializedName

class BrokerStreamerRecordItem {
    @SerializedName("account")
    var account: AccountItem? = null

    //评估评级
    @SerializedName("evaluate")
    var evaluate: Int = 0

    //评级收益
    @SerializedName("evaluate_income")
    var evaluateIncome: Int = 0

    //最后评估天
    @SerializedName("last_evaluate_day")
    var lastEvaluateDay: Int = 0

    //增粉量
    @SerializedName("incr_fan_num")
    var incrFanNum: Int = 0

    //流水值
    @SerializedName("flow_per_day")
    var flowPerDay: Int = 0

    //有效天数
    @SerializedName("active_days")
    var activeDays: Int = 0

    /**
     * Prints the account id and then each number in field order, so with no account and evaluate 3
     * it gives "null:3:0:0:0:0:0".
     */
    override fun toString(): String {
        return "${account?.accountId}:$evaluate:$evaluateIncome:$lastEvaluateDay:$incrFanNum:$flowPerDay:$activeDays"
    }


}
