/*
 * Models one post as Gson reads it, with server keys mapped through SerializedName. Fields without
 * the annotation, such as content or expandContent, match keys that share their Kotlin name.
 */
package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

open class WeiboInfo {
    /**
     * With alternate, Gson accepts either the snake_case or the capitalised key, and if both are
     * present the last one read wins.
     */
    @SerializedName(value = "account_info", alternate = ["AccountInfo"])
    var accountInfo: WeiboAccountInfo? = null

    @SerializedName(value = "images", alternate = ["Images"])
    var images: List<String>? = null

    var content: String? = null

    @SerializedName("live_account_info")
    var liveAccountInfo: LiveAccountInfo? = null

    /**
     * Because the class has a no-argument constructor, createAt stays 0 when the key is absent.
     */
    @SerializedName("create_at")
    var createAt: Long = 0 // 创建时间
    var thumbs: List<String>? = null

    /**
     * 微博id
     */
    @SerializedName("weibo_id")
    var weiboId = 0L

    /**
     * 内容是否展开
     */
    var expandContent: Boolean = false

    /**
     * 评论数量
     */
    @SerializedName("comment_count")
    var commentCount: Int = 0

    /**
     * 喜欢数量
     */
    @SerializedName("like_count")
    var likeCount: Int = 0

    /**
     * 是否点赞
     */
    @SerializedName("is_liked")
    var isLiked: Boolean = false

    /**
     * 微博是否已删除
     */
    @SerializedName("is_deleted")
    var isDeleted = false
    var location = ""
    @SerializedName("ip_area")
    var ipArea = ""
}
