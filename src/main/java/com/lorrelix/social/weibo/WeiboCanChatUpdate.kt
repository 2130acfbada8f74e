/*
 * Copies the chat info with the given chat permission, remaining count and reason, and also resets
 * isShowApply to 0.
 */
package com.lorrelix.social.weibo

import com.lorrelix.social.xjfad.api.ChatInfo

internal class WeiboCanChatUpdate(private val canChat: Boolean, private val remainCount : Int, private val chatReason: String) : (ChatInfo) -> ChatInfo {
    override fun invoke(it: ChatInfo): ChatInfo {
        return it.copy(canChat = canChat, remainCount = remainCount, chatReason = chatReason, isShowApply = 0)
    }
}
