/*
 * Runs the confirm action of the closed-chat dialog, swapping the confirm button for a progress
 * bar while the suspending openChat call runs.
 */
package com.lorrelix.social.live

import com.dorbetia.live.base.utils.toastLong
import com.lorrelix.social.base.ext.gone
import com.lorrelix.social.base.ext.hide
import com.lorrelix.social.base.ext.show
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.widgets.ConfirmDialog

suspend fun openChatFromCloseDialog(dialog: ConfirmDialog, tools: LiveChatTools) {
    dialog.confirm.hide()
    dialog.progressBar.show()
    if (tools.model.openChat()) {
        // The dialog is dismissed only when openChat returns true.
        dialog.dismiss()
    } else {
        // On failure the button and progress bar swap back so the user can try again, and a long
        // toast reports the failure.
        dialog.confirm.show()
        dialog.progressBar.gone()
        toastLong(R.string.social_open_chat_failed)
    }
}
