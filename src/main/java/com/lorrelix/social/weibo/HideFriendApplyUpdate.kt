/*
 * Returns a copy of the chat info with isShowApply reset to 0.
 */
package com.lorrelix.social.weibo

import com.lorrelix.social.xjfad.api.ChatInfo

internal object HideFriendApplyUpdate : (ChatInfo) -> ChatInfo {
    override fun invoke(it: ChatInfo): ChatInfo {
        return it.copy(isShowApply = 0)
    }
}
