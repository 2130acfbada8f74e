/*
 * Copies only the numeric result code from a message-check response into the chat info, leaving
 * other fields unchanged.
 */
package com.lorrelix.social.live

import com.lorrelix.social.xjfad.api.ChatInfo
import com.lorrelix.social.xjfad.ui.adapter.MsgCheckRespResult

class CanChatResultUpdate(
    private val result: MsgCheckRespResult,
) : (ChatInfo) -> ChatInfo {
    override fun invoke(it: ChatInfo): ChatInfo {
        return it.copy(result = result.result)
    }
}
