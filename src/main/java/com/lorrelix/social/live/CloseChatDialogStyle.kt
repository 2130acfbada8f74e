/*
 * Styles a ConfirmDialog, applied as a function value, to ask whether to reopen the closed chat or
 * leave it.
 */
package com.lorrelix.social.live

import com.lorrelix.social.base.ext.hide
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.widgets.ConfirmDialog

object CloseChatDialogStyle : (ConfirmDialog) -> Unit {
    override fun invoke(it: ConfirmDialog) {
        // Back press and outside touches are disabled and the close button is hidden, so only the
        // two buttons end the dialog.
        it.setCancelable(false)
        it.setCanceledOnTouchOutside(false)
        it.close.hide()
        it.title.setText(R.string.social_im_setting_close_chat)
        it.explain.setText(R.string.social_im_open_chat)
        it.confirm.setText(R.string.social_open)
        it.cancel.setText(R.string.social_exit_chat)
    }
}
