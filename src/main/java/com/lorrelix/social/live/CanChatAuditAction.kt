/*
 * Applies a message-check result to the view model, then reports it once through the callback. If
 * AuditPunishUtil flags the result code, AuditedChatInfoUpdate is applied and that code is
 * reported; otherwise NonAuditedChatInfoUpdate is applied and 0 is reported.
 */
package com.lorrelix.social.live

import com.dorbetia.live.base.audit.AuditPunishUtil
import com.lorrelix.social.xjfad.api.ChatInfo
import com.lorrelix.social.xjfad.ui.adapter.MsgCheckRespResult

class CanChatAuditAction(
    private val result: MsgCheckRespResult,
    private val model: LiveChatViewModel,
    private val callback: (ImCanChatInfo) -> Unit,
    private val info: ChatInfo,
) {
    fun invoke() {
        if (AuditPunishUtil.isAudit(result.result)) {
            model.changeChatInfo(AuditedChatInfoUpdate(result))
            // canChat comes from the constructor's info, and a null chatReason is sent as an empty
            // string.
            callback(
                ImCanChatInfo(
                    info.canChat,
                    result.result,
                    info.chatReason ?: "",
                    result.checkedText,
                    result.messageMap,
                )
            )
        } else {
            model.changeChatInfo(NonAuditedChatInfoUpdate)
            callback(
                ImCanChatInfo(
                    info.canChat,
                    0,
                    info.chatReason ?: "",
                    result.checkedText,
                    result.messageMap,
                )
            )
        }
    }
}
