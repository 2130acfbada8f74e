/*
 * Suspending task that asks the chat model to open the chat while the dialog shows a progress bar
 * in place of its confirm button.
 */
package com.lorrelix.social.weibo

import com.dorbetia.live.base.utils.toastLong
import com.lorrelix.social.base.ext.gone
import com.lorrelix.social.base.ext.hide
import com.lorrelix.social.base.ext.show
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.widgets.ConfirmDialog
import kotlinx.coroutines.CoroutineScope

class OpenChatTask(private val dialog: ConfirmDialog, private val tools: WeiboChatTools) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        dialog.confirm.hide()
        dialog.progressBar.show()
        // On success the dialog just closes. On failure the confirm button comes back, the spinner
        // is removed and a long toast reports it, so the user can try again.
        if (tools.model.openChat()) {
            dialog.dismiss()
        } else {
            dialog.confirm.show()
            dialog.progressBar.gone()
            R.string.social_open_chat_failed.toastLong()
        }
    }
}
