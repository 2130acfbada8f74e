/*
 * Gson fills wrap from either the "user" or "pair_user" key.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class ApiUserWrap<T>(
    //返回正在匹配的用户数据
    @SerializedName(value = "user", alternate = ["pair_user"])
    val wrap: T
)
