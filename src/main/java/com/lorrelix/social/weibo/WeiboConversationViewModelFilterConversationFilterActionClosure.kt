package com.lorrelix.social.weibo

import com.lorrelix.social.live.ImEasemobUserTypeCheckMsg
import com.lorrelix.social.xjfad.ui.adapter.RespResult
import com.lorrelix.social.xjfad.ui.conversation.ConversationBean

/**
 * Keeps a conversation only when the server listed its user as visible; a failed check keeps
 * none.
 */
internal class WeiboConversationViewModelFilterConversationFilterActionClosure(
    private val filterResult: RespResult<ImEasemobUserTypeCheckMsg?>,
) : (ConversationBean) -> Boolean {
    override fun invoke(it: ConversationBean): Boolean {
        return filterResult.data?.visible?.contains(it.uidStr()) == true
    }
}
