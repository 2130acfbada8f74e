package com.lorrelix.social.live

import com.lorrelix.social.xjfad.api.ChatInfo

/**
 * Clears the audit code of the chat info (the check found nothing to audit).
 */
object NonAuditedChatInfoUpdate : (ChatInfo) -> ChatInfo {
    override fun invoke(it: ChatInfo): ChatInfo = it.copy(result = 0)
}
