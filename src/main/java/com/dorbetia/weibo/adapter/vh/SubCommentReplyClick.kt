/*
 * Forwards a reply tap on the sub-comment to the row callback; a null callback ignores it.
 */
package com.dorbetia.weibo.adapter.vh

import android.view.View

import com.dorbetia.weibo.bean.WeiboCommentInfo

internal class SubCommentReplyClick (
    private val callback: BaseCommentVH.Callback?,
    private val comment: WeiboCommentInfo
): (View) -> Unit {
    override fun invoke(it: View) {
        callback?.reply(comment)
    }

}
