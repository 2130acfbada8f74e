/*
 * Holds the Gson-parsed reply that says how an account cancellation is verified; which phone
 * fields are filled depends on auditType.
 */
package com.dorbetia.live.cancel_account.bean

import com.google.gson.annotations.SerializedName

/**
 * Only ucAppid is nullable, so it can be null even though it defaults to an empty string.
 */
data class AuditTypeResult(
    @SerializedName("audit_type")
    val auditType: String = "",//验证方式：mobile - 手机号，recommend - 推荐人手机号
    @SerializedName("uc_appid")
    val ucAppid: String? = "", //临时注销账号登录需要
    @SerializedName("country_code")
    val countryCode: String = "",// 手机区号，auditType=mobile 时有值
    val mobile: String = "",// 手机号，auditType=mobile 时有值
    @SerializedName("recommend_mobile")
    val recommendMobile: String = "",// 推荐人的「脱敏」手机号，auditType=recommend 时有值
)
