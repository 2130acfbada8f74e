/*
 * Pairs a comment with its replies. Because the setters are private, only the class or reflection
 * such as Gson can fill them, so either may stay null.
 */
package com.dorbetia.weibo.bean

class WeiboCommentWithReplies {
    var comment: WeiboCommentInfo? = null
        private set
    var replies: List<WeiboCommentInfo>? = null
        private set
}
