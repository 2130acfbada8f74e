/*
 * Gson response holding one account, read from key "user" or "pair_user".
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class UserGetMyInfoRsp(
    @SerializedName(value = "user", alternate = ["pair_user"])
    val user: AccountInfo?
)
