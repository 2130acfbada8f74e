package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

// ================================================
// 表情动图
// ================================================
data class GifCategory(

        @SerializedName("package_id")
        val packageId: Int,

        @SerializedName("name")
        val name: String?,

        @SerializedName("icon")
        val icon: String?,

        @SerializedName("type")
        val type: Int,

        @SerializedName("emoji_list")
        val gifs: List<Gif>?
)
