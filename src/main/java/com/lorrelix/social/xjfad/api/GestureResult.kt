package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

/**
 * 手势审核结果
 */
data class GestureResult(
    @SerializedName("is_real")
    val isReal: Boolean,
    //性别变化
    @SerializedName("gender_change")
    val genderChange: Int
)
