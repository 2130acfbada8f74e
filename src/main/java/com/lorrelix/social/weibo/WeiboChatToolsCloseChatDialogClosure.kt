/*
 * Configures the private-chat switch dialog as non-cancelable, so neither back nor an outside
 * touch dismisses it. With the close control hidden, the user must choose between opening the chat
 * and exiting it.
 */
package com.lorrelix.social.weibo

import com.lorrelix.social.base.ext.hide
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.widgets.ConfirmDialog

/**
 * 私聊开关弹窗
 */
object WeiboChatToolsCloseChatDialogClosure: Function1<ConfirmDialog, Unit> {

    override fun invoke(it: ConfirmDialog) {
        it.setCancelable(false)
        it.setCanceledOnTouchOutside(false)
        it.close.hide()
        it.title.setText(R.string.social_im_setting_close_chat)
        it.explain.setText(R.string.social_im_open_chat)
        it.confirm.setText(R.string.social_open)
        it.cancel.setText(R.string.social_exit_chat)
    }
}
