/*
 * Holds the response to a streamer's salary withdrawal, with snake_case keys named for both
 * kotlinx.serialization and Gson. The raw numeric result is stored as received and turned into an
 * enum only when read.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveGiftStreamerWithdrawSalaryV2RspMsg(
    /** 提现数额 */
    val amount: Int = 0,
    val msg: String = "",
    /** 提现结果 */
    @SerialName("result")
    @SerializedName("result")
    val resultValue: Int? = null,
    /** 手续费 */
    @SerialName("tax_amount")
    @SerializedName("tax_amount")
    val taxAmount: Int = 0
) {
    /**
     * Recomputed on every read by scanning the enum entries; it gives null when no entry's value
     * equals resultValue.
     */
    val result: StreamerWithdrawResultEnum?
        get() = StreamerWithdrawResultEnum.values().firstOrNull { it.value == resultValue }
}
