/*
 * Fills in the clear-messages confirmation dialog from string resources: title, confirm and cancel
 * labels. It also hides the close control and removes the explanation, leaving just the question
 * and two buttons.
 */
package com.lorrelix.social.weibo

import com.lorrelix.social.base.ext.gone
import com.lorrelix.social.base.ext.hide
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.widgets.ConfirmDialog

/**
 * 聊天页，menu -> 清空消息，弹窗二次确认
 */
object ClearMessagesDialogConfig: Function1<ConfirmDialog, Unit> {

    override fun invoke(it: ConfirmDialog) {
        it.title.setText(R.string.social_confirm_clear_message)
        it.close.hide()
        it.explain.gone()
        it.confirm.setText(R.string.social_confirm)
        it.cancel.setText(R.string.social_cancel)
    }
}
