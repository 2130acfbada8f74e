package com.lorrelix.social.weibo

import com.lorrelix.social.xjfad.api.ChatInfo
import com.lorrelix.social.xjfad.ui.adapter.MsgCheckRespResult

internal class ChatInfoResponseUpdate(val result: MsgCheckRespResult) : (ChatInfo) -> ChatInfo {
    override fun invoke(it: ChatInfo): ChatInfo {
        // Ignores the current info and replaces it whole; a response with no data keeps it.
        return result.data ?: it
    }
}
