/*
 * Button callback that, on any click, tells the owning comment dialog's view model to delete the
 * comment passed in, by its id.
 */
package com.dorbetia.weibo.dialog

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.weibo.bean.WeiboCommentInfo

internal class WeiboCommentDialogDeleteCommentCallback(
    private val weiboCommentDialog: WeiboCommentDialog,
    private val comment: WeiboCommentInfo
) :
    DorbetiaDialog.SingleButtonCallback {
    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
        // The pressed action in which is ignored, so every button wired to this callback deletes.
        weiboCommentDialog.weiboViewModel.deleteComment(comment.commentId)
    }
}
