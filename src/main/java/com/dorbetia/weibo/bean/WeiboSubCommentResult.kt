/*
 * Gson-parsed page of sub-comments; offset and parentCommentId lack SerializedName, so they match
 * their own names.
 */
package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

data class WeiboSubCommentResult(
    @SerializedName("comments")
    val items: List<WeiboCommentInfo>,
    @SerializedName("has_more")
    val hasMore: Boolean,
    var offset: Int,
    var parentCommentId: Long = 0
) {
}
