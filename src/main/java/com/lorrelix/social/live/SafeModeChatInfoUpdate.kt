/*
 * Sets safeMode from the message's "safe_mode" int attribute, passing the view model's
 * chatInfo.safeMode, not the incoming info's, as the second argument.
 */
package com.lorrelix.social.live

import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.xjfad.api.ChatInfo

class SafeModeChatInfoUpdate(
    private val msg: IMMessage,
    private val model: LiveChatViewModel,
) : (ChatInfo) -> ChatInfo {
    override fun invoke(it: ChatInfo): ChatInfo {
        return it.copy(
            safeMode = msg.getIntAttr(
                "safe_mode",
                model.chatInfo.safeMode
            )
        )
    }

}
