/*
 * When its single button is clicked, asks the owning comment dialog's view model to delete this
 * comment by its id, whichever action was pressed.
 */
package com.dorbetia.weibo.dialog

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.weibo.bean.WeiboCommentInfo

class DeleteCommentCallback(
    val weiboDialog: WeiboCommentDialog,
    val comment: WeiboCommentInfo) : DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        weiboDialog.weiboViewModel.deleteComment(comment.commentId)
    }
}
