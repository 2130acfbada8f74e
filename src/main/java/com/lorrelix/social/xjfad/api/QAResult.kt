/*
 * Gson model pairing an optional UserQA item with its integer rank.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class QAResult(
        @SerializedName("item")
        val item: UserQA?,
        @SerializedName("rank")
        val rank: Int
)
