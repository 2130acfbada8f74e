/*
 * Gson account model; only accountId is renamed, other keys match the property names.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class WeiboAccount(
    @SerializedName("account_id")
    val accountId: String?,
    var nickname: String?,
    var icon: String?,
    var images: List<String>?
)
