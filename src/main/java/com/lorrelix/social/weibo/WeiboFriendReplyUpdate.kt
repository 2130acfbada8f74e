/*
 * Copies the chat info with isShowApply 0 when the reply agrees, otherwise 4.
 */
package com.lorrelix.social.weibo

import com.lorrelix.social.xjfad.api.ChatInfo

internal class WeiboFriendReplyUpdate(private val isAgree : Boolean) : (ChatInfo) -> ChatInfo {
    override fun invoke(it: ChatInfo): ChatInfo {
        return it.copy(isShowApply = if (isAgree) 0 else 4)
    }
}
