/*
 * Forwards a delete tap for the sub-comment to the row callback, and does nothing when the
 * callback is null.
 */
package com.dorbetia.weibo.adapter.vh

import android.view.View

import com.dorbetia.weibo.bean.WeiboCommentInfo

internal class SubCommentDeleteClick (
    private val callback: BaseCommentVH.Callback?,
    private val comment: WeiboCommentInfo
): (View) -> Unit {
    override fun invoke(it: View) {
        callback?.deleteComment(comment)
    }
}
