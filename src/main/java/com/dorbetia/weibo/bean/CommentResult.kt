package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

/**
 * 评论
 */
data class CommentResult (
    @SerializedName("comment")
    var comment: WeiboCommentInfo? = null,
    var groupId: Long = 0L,
)
