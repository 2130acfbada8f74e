/*
 * Holds one page of comments with their replies, read from the comments key, plus hasMore and a
 * writable offset.
 */
package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

data class WeiboCommentResult(
        @SerializedName("comments")
        val items: List<WeiboCommentWithReplies>,
        @SerializedName("has_more")
        val hasMore: Boolean,
        var offset: Int,
)
