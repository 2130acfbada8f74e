/*
 * Pairs a flag saying whether the item is an emoji with an optional comment.
 */
package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

data class WeiboEmpty(
    @SerializedName("is_emoji") var isEmoji: Boolean = false, //是否emoji
    val comment: WeiboCommentInfo? = null
)
