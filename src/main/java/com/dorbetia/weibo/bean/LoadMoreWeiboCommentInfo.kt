package com.dorbetia.weibo.bean

/**
 * The row under a first-level comment that fetches more of its replies: offset is the number of
 * replies already shown, and hasMore turns false once the last page has come.
 */
class LoadMoreWeiboCommentInfo : WeiboCommentInfo() {
    var parentCommentId = 0L
    var offset = 0
    var pageSize = 10
    var hasMore = true
}
