package com.lorrelix.social.live

import com.lorrelix.social.xjfad.ui.adapter.MsgCheckRespResult

/**
 * -Description- when the check result is 0 or 1, stores it in the chat info and reports it through the callback
 * */
class CanChatTextAction(
    private val result: MsgCheckRespResult,
    private val model: LiveChatViewModel,
    private val callback: (ImCanChatInfo) -> Unit,
    private val text: String,
    private val image: String,
) {
    /**
     * Any result other than 0 or 1 leaves the chat info unchanged and never calls the callback.
     */
    fun invoke() {
        if (result.result == 0 || result.result == 1) {
            model.changeChatInfo(CanChatResultUpdate(result))
            callback(
                ImCanChatInfo(
                    false,
                    result.result,
                    text,
                    image,
                    null
                )
            )
        }
    }
}
