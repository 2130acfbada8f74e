/*
 * Record tying a weibo, a comment and a reply comment to an event type. getTip turns that type
 * into a localized message.
 */
package com.dorbetia.weibo.bean

import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.google.gson.annotations.SerializedName

class RelateWeiboInfo {
    var id: Long = 0L
    var type = 0 // RelateWeiboTypeEnum

    @SerializedName("like_count")
    var likeCount: Int = 0

    var timestamp: Long = 0
    var weibo: WeiboInfo? = null
    var comment: WeiboCommentInfo? = null

    @SerializedName("reply_comment")
    var replyComment: WeiboCommentInfo? = null

    /**
     * Matches type against RelateWeiboTypeEnum codes. Comment types return a fixed string. Like
     * types pass likeCount to getString2 as "{count}", so a likeCount of 3 supplies 3. Any other
     * type returns null.
     */
    fun getTip(): String? {
        return when (type) {
            RelateWeiboTypeEnum.WeiboComment.type -> getStringGlobal(R.string.live2_weibo_new_reply_tip)
            RelateWeiboTypeEnum.WeiboLike.type -> getString2(
                R.string.live2_weibo_new_like_tip,
                "{count}" to likeCount
            )
            RelateWeiboTypeEnum.CommentHasComment.type -> getStringGlobal(R.string.live2_weibo_new_reply_reply_tip)
            RelateWeiboTypeEnum.CommentHasLike.type -> getString2(
                R.string.live2_weibo_new_reply_like_tip,
                "{count}" to likeCount
            )
            else -> null
        }
    }
}
