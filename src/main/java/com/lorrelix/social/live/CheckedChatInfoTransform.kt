/*
 * Discards the incoming chat info and returns the response's data instead, throwing
 * NullPointerException when that data is null.
 */
package com.lorrelix.social.live

import com.lorrelix.social.xjfad.api.ChatInfo
import com.lorrelix.social.xjfad.ui.adapter.MsgCheckRespResult

class CheckedChatInfoTransform(
    private val result: MsgCheckRespResult,
) : (ChatInfo) -> ChatInfo {
    override fun invoke(it: ChatInfo): ChatInfo {
        return result.data!!
    }


}
