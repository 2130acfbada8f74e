/*
 * Gson-mapped tag category where both type and its BasicTag list may be null.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class CatTag(
    //标签分类
    @SerializedName("type")
    val type: String?,
    //标签列表
    @SerializedName("label_list")
    val tags: List<BasicTag>?
)
