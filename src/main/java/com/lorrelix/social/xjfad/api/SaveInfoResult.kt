/*
 * Gson maps the reply to a profile save into an optional attraction task, the saved user detail
 * and an audit flag.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class SaveInfoResult(
    @SerializedName("attraction")
    val attrTask: AttrTask?,
    //保存完成之后返回的的用户信息
    @SerializedName("data")
    val detail: UserDetail?,
    //是否需要审核，true 需要，false 不需要
    @SerializedName("is_audit")
    val isAudit: Boolean
)
