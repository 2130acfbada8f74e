/*
 * Returns a copy of the chat info with isShowApply set to 4.
 */
package com.lorrelix.social.weibo

import com.lorrelix.social.xjfad.api.ChatInfo

internal object WeiboChatViewModelOnMessageClosure6 : (ChatInfo) -> ChatInfo {
    override fun invoke(it: ChatInfo): ChatInfo {
        return it.copy(isShowApply = 4)
    }
}
