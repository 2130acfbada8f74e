package com.lorrelix.social.live

import com.lorrelix.social.xjfad.api.ChatInfo
import com.lorrelix.social.xjfad.ui.adapter.MsgCheckRespResult

/**
 * Keeps the audit code of the check result in the chat info, leaving its other fields as they were.
 */
class AuditedChatInfoUpdate(
    private val result: MsgCheckRespResult,
) : (ChatInfo) -> ChatInfo {
    override fun invoke(it: ChatInfo): ChatInfo = it.copy(result = result.result)
}
