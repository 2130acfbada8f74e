package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

// ================================================
// 表情动图
// ================================================
data class Gif(
        @SerializedName("emoji_url")
        val url: String?,

        @SerializedName("is_has")
        val isHas: Boolean = false

)
