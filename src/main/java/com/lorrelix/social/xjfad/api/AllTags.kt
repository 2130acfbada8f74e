/*
 * Gson payload of own labels, category tags from config_list, and a mutable remain count.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class AllTags(
    @SerializedName("labels")
    val myTags: List<BasicTag>?,
    @SerializedName("config_list")
    val categoryTags: List<CatTag>?,
    @SerializedName("remain")
    var remain: Int
)
