/*
 * Groups experience info, fortune info and benefits into one result. The SerializedName
 * annotations map the first two fields to snake_case JSON keys.
 */
package com.dorbetia.live.bean.userLevel

import com.dorbetia.live.bean.fans.StreamerLevelBenefit
import com.google.gson.annotations.SerializedName

class AccountLevelResult {
    @SerializedName("account_exp_info")
    var accountExpInfo = AccountExpItem()

    @SerializedName("account_fortune_info")
    var accountFortuneInfo = AccountFortuneItem()
    /**
     * This field has no annotation, so Gson matches it by its own name by default.
     */
    var benefits = arrayListOf<StreamerLevelBenefit>()
}
