/*
 * Records the result of a withdrawal agreement: the cancel state, is_succ mapped to isSucc, and
 * the signed method and account name.
 */
package com.dorbetia.live.push.bean.withdraw

import com.dorbetia.live.push.activity.withdraw.bean.StreamerWithdrawBindingTypeEnum
import com.google.gson.annotations.SerializedName

class AgreeResult {
    /**
     * 是否取消
     */
    var isCancel = false
    fun isAgree() = !isCancel //与 isCancel 取反

    @SerializedName("is_succ")
    var isSucc = false
    var type: StreamerWithdrawBindingTypeEnum? = null //所签署的提现方式
    var name = "" //所签署的提现账号名称
}
