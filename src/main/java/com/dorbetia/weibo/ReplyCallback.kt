/*
 * Sends the given text as a reply to the captured comment via the activity's view model, with the
 * comment's ids, current page and group id.
 */
package com.dorbetia.weibo

import com.dorbetia.weibo.bean.WeiboCommentInfo

internal class ReplyCallback(
    private val activity: RelateWeiboListActivity,
    private val comment: WeiboCommentInfo,
    private val groupId: Long
) : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        activity.weiboViewModel.comment(
            weiboId = comment.weiboId,
            content = it,
            parentCommentId = comment.commentId,
            weiboAuthorAccountId = comment.weiboAuthorAccountId,
            source = activity.curPage,
            groupId = groupId
        )

        // Returns true for any text, empty included.
        return true
    }
}
