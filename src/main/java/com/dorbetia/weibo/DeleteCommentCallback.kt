/*
 * Confirms deleting one comment: when the dialog button is clicked, it passes that comment's id to
 * the owning activity's view model.
 */
package com.dorbetia.weibo

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.weibo.bean.WeiboCommentInfo

class DeleteCommentCallback(private val activity: RelateWeiboListActivity, private val comment: WeiboCommentInfo):
    DorbetiaDialog.SingleButtonCallback{
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        val weiboViewModel = activity.weiboViewModel
        weiboViewModel.deleteComment(comment.commentId)
    }
}
