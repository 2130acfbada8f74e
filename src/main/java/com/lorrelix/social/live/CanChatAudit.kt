/*
 * Stores the check result code in the chat info and passes it to the callback when
 * AuditPunishUtil.isAudit accepts it; otherwise it stores and passes 0.
 */
package com.lorrelix.social.live

import com.dorbetia.live.base.audit.AuditPunishUtil
import com.lorrelix.social.xjfad.api.ChatInfo
import com.lorrelix.social.xjfad.ui.adapter.MsgCheckRespResult

internal fun LiveChatViewModel.canChatAudit(
    result: MsgCheckRespResult,
    callback: (ImCanChatInfo) -> Unit,
    info: ChatInfo
) {
    if (AuditPunishUtil.isAudit(result.result)) {
        changeChatInfo {
            it.copy(result = result.result)
        }
        // The other fields come from info and the check result, and a null chatReason becomes an
        // empty string.
        callback(
            ImCanChatInfo(info.canChat, result.result, info.chatReason.orEmpty(), result.checkedText, result.messageMap)
        )
    } else {
        changeChatInfo {
            it.copy(result = 0)
        }
        callback(
            ImCanChatInfo(info.canChat, 0, info.chatReason.orEmpty(), result.checkedText, result.messageMap)
        )
    }
}
