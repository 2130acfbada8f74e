/*
 * Holds withdrawal state for an account, with `hasWithdraw` read from the JSON key
 * "has_been_withdraw".
 */
package com.dorbetia.live.home.bean

import com.google.gson.annotations.SerializedName

class WithdrawStatus {
    /**
     * 可提现的余额
     */
    var gemstones: Int = 0
    var salary: Int = 0

    @SerializedName("has_been_withdraw")
    var hasWithdraw: Boolean = false
    var msg: String = ""
    var disabled: Boolean = false
}
