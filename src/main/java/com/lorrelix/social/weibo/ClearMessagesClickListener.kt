/*
 * Handles a button press in the clear-messages confirmation dialog. Any button dismisses the
 * dialog. Only confirm (index 1) clears the stored messages for uid, refreshes the user, and
 * reports the event with the other user's uid. It then empties the visible list and closes the
 * menu popup.
 */
package com.lorrelix.social.weibo

import com.lorrelix.social.live.ImAccountInfo
import com.lorrelix.social.live.LiveSensorsManager
import com.lorrelix.social.xjfad.base.BasePopupWindow
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.widgets.ConfirmDialog
import org.json.JSONObject

/**
 * 聊天页，menu -> 清空消息，弹窗二次确认
 */
class ClearMessagesClickListener(private val uid: String, private val tools: WeiboChatTools, private val menuDialog: BasePopupWindow, private val user: ImAccountInfo) : Function2<ConfirmDialog, Int, Unit> {

    override fun invoke(d: ConfirmDialog, i: Int) {
        d.dismiss()
        // 1 = confirm button
        if (i == 1) {
            IM.get().cleanAllMessage(uid)
            WeiboUserManager.updateSelf(uid)
            LiveSensorsManager.get().reportEvent("clear_dialog_message", JSONObject().apply {
                put("another_id", user.uid)
            })
            val messageList = tools.binding.messageContent.messageList
            (messageList.adapter as? WeiboMessageAdapter)?.clean()
            menuDialog.dismiss()
        }
    }
}
