/*
 * Copies the chat info with safeMode set from the message's safe_mode int attribute.
 */
package com.lorrelix.social.weibo

import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.xjfad.api.ChatInfo

internal class WeiboChatViewModelOnMessageClosure(private val msg: IMMessage, private val viewModel: WeiboChatViewModel) : (ChatInfo) -> ChatInfo {
    override fun invoke(it: ChatInfo): ChatInfo {
        // The second argument comes from the view model's chatInfo, not from the info passed in.
        return it.copy(safeMode = msg.getIntAttr("safe_mode", viewModel.chatInfo.safeMode))
    }
}
