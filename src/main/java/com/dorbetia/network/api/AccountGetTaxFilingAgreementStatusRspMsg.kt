/*
 * Response model reporting whether the user has signed the tax filing agreement and bound a bank
 * card, with keys mapped for both Gson and kotlinx.serialization.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ## 获取用户税务协议签署情况
 */
@Serializable
data class AccountGetTaxFilingAgreementStatusRspMsg(
    /**
     * 用户税务协议签署情况 1-已签 0-未签
     */
    @SerialName("agreement_sign_status")
    @SerializedName("agreement_sign_status")
    val agreementSignStatusValue: Int? = null,

    /**
     * 是否已绑定银行卡
     */
    @SerialName("is_account_auth")
    @SerializedName("is_account_auth")
    val isAccountAuth: Boolean = false,

) {
    /**
     * Searches the enum entries for one whose value matches the raw field, returning null when the
     * field is absent or matches no entry.
     */
    fun getAgreementSignStatus(): TaxFilingAgreementStatusEnum? {
        return TaxFilingAgreementStatusEnum.values()
        .find { it.value == agreementSignStatusValue }
    }
}
