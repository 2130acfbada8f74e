package com.dorbetia.live.base.network.bean

import com.google.gson.annotations.SerializedName

/**
 * 数据集合
 */
data class ApiList<T>(
    @SerializedName(value = "list", alternate = ["items", "follow_list", "blacklist", "fans_list"])
    val list: List<T>?,
    @SerializedName("has_more")
    val hasMore: Boolean
)
