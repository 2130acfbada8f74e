/*
 * Gson payload pairing a nullable tag list, read from labels, with an integer rank.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class AllMyTags(
    @SerializedName("labels")
    val tags: List<BasicTag>?,
    @SerializedName("rank")
    val rank: Int,
)
