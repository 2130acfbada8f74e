/*
 * Gson maps an upload reply into a real flag, a nullable url and an audit flag.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class UploadResult(
        @SerializedName("is_real")
        val isReal: Boolean,
        @SerializedName("url")
        val url: String?,
        //图片是否需要审核，true 需要，false 不需要
        @SerializedName("is_audit")
        val isAudit: Boolean
)
