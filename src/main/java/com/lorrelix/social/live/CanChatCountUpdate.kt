/*
 * Replaces canChat, remainCount and chatReason on a chat info with the given values and resets
 * isShowApply to 0, keeping every other field.
 */
package com.lorrelix.social.live

import com.lorrelix.social.xjfad.api.ChatInfo

class CanChatCountUpdate(
    private val canChat: Boolean,
    private val remainCount: Int,
    private val chatReason: String,
) : (ChatInfo) -> ChatInfo {
    override fun invoke(it: ChatInfo): ChatInfo {
        return it.copy(
            canChat = canChat,
            remainCount = remainCount,
            chatReason = chatReason,
            isShowApply = 0
        )
    }

}
