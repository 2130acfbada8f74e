/*
 * Holds one weibo comment: its ids, counters, content, like flags, author and reply-target
 * accounts in both weibo and live forms, the IP area and a deletion flag. The class is open so
 * that subclasses can extend it.
 */
package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

open class WeiboCommentInfo {
    @SerializedName("weibo_id")
    var weiboId = 0L
    @SerializedName("comment_id")
    var commentId = 0L
    @SerializedName("comment_count")
    var commentCount = 0

    /** 评论等级 */
    var level = 0

    /**
     * Stays 0 when the JSON has no reply_comment_id.
     */
    @SerializedName("reply_comment_id")
    var replyCommentId = 0L
    @SerializedName("create_at")
    var createAt = 0L
    @SerializedName("like_count")
    var likeCount = 0
    var content = ""
    @SerializedName("is_liked")
    var isLiked = false
    @SerializedName("is_author_liked")
    var isAuthorLiked = false

    @SerializedName("account_info")
    var accountInfo: WeiboAccountInfo? = null

    @SerializedName("reply_account_info")
    var replyAccountInfo: WeiboAccountInfo? = null

    /**
     * Live-account counterparts of accountInfo and replyAccountInfo. Each may be null
     * independently.
     */
    @SerializedName("live_account_info")
    var liveAccountInfo: LiveAccountInfo? = null

    @SerializedName("live_reply_account_info")
    var liveReplyAccountInfo: LiveAccountInfo? = null

    @SerializedName("ip_area")
    var ipArea = ""

    /**
     * 当前评论的作品作者账户id
     */
    var weiboAuthorAccountId = ""

    @SerializedName("is_deleted")
    var isDeleted = false
}
