/*
 * Carries an auth URL, an expiry time and a flag, mapped to the same snake_case keys for both
 * kotlinx.serialization and Gson.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization uses the defaults for keys missing from the input, so decoding still
 * succeeds.
 */
@Serializable
data class AccountSubmitTaxFilingAgreementRspMsg(
        @SerialName("auth_url")
        @SerializedName("auth_url")
        val authUrl: String = "",
        @SerialName("expire_time")
        @SerializedName("expire_time")
        val expireTime: Long = 0,
        // 是否是提交税务文件协议
        @SerialName("is_tax_filing_agreement")
        @SerializedName("is_tax_filing_agreement")
        val isTaxFilingAgreement: Boolean = false
)
