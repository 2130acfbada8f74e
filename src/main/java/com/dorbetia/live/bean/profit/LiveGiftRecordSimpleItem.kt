/*
 * Holds one gift record entry from JSON with defaults for every field. Its two formatters turn
 * value into a signed display string, either as stored or divided by 100.
 */
package com.dorbetia.live.bean.profit

import com.google.gson.annotations.SerializedName

data class LiveGiftRecordSimpleItem(
    @SerializedName("account_id") var account: String = "",
    var desc: String = "",
    var value: Float = 0f,
    var time: Long = 0,
    var icon: String = "",
    var count: Int = 0,
    var type: Int = 0
) {
    /**
     * Only values above zero get a plus sign, so 250f gives "+250.0" while 0f gives "0.0".
     */
    fun formatValue(): String {
        return if (value > 0) "+$value" else value.toString()
    }

    /**
     * Divides by 100 before formatting, so 250f gives "+2.5" and -50f gives "-0.5".
     */
    fun formatYuan(): String {
        val v: Float = value / 100
        return if (v > 0) "+$v" else v.toString()
    }
}
