/*
 * One coin flow entry parsed by Gson, whose flowType holds one of the FlowType codes below.
 */
package com.dorbetia.usertask.bean

import com.google.gson.annotations.SerializedName

data class LiveCoinRecordItem(
    val coins: Int,
    val desc: String,
    @SerializedName("flow_type")
    val flowType: Int,
    @SerializedName("create_at")
    val createTime: String
) {
    //流向类型: 0全部、1收入、2支出
    object FlowType {
        const val ALL = 0
        const val INCOME = 1
        const val PAY = 2
        /**
         * Maps each filter code to its label, kept in ALL, INCOME, PAY order.
         */
        val typeNames = mapOf(
            ALL to "全部记录",
            INCOME to "只看收入",
            PAY to "只看支出"
        )
    }
}
