/*
 * Sends data.checkedText when chatting is allowed, the original realText when the message is under
 * audit, and otherwise shows data.msg as a toast. Both sends also pass the full result along.
 */
package com.lorrelix.social.live

import com.dorbetia.live.base.utils.toastLong

internal class SendTextCallback(private val activity: LiveChatActivity, private val realText: String) :
    (ImCanChatInfo) -> Unit {
    override fun invoke(data: ImCanChatInfo) {
        if (data.canChat) {
            activity.sendTextMessage(data.checkedText, data)
        } else if (data.isAuditMsg) {
            activity.sendTextMessage(realText, data)
        } else {
            data.msg.toastLong()
        }
    }
}
