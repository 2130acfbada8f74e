/*
 * For result codes 0 and 1 only, stores the code in the chat info and calls back with canChat
 * false; any other code is ignored.
 */
package com.lorrelix.social.live

import com.lorrelix.social.xjfad.ui.adapter.MsgCheckRespResult

internal fun LiveChatViewModel.canChatResult(
    result: MsgCheckRespResult,
    callback: (ImCanChatInfo) -> Unit,
    text: String,
    image: String
) {
    if (result.result == 0 || result.result == 1) {
        changeChatInfo {
            it.copy(result = result.result)
        }
        callback(ImCanChatInfo(false, result.result, text, image, null))
    }
}
