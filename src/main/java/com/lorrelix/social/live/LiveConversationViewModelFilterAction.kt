/*
 * Predicate that keeps a conversation only when its uidStr appears in the filter result's visible
 * list.
 */
package com.lorrelix.social.live

import com.lorrelix.social.xjfad.ui.adapter.RespResult
import com.lorrelix.social.xjfad.ui.conversation.ConversationBean

private class LiveConversationViewModelFilterAction(private val filterResult: RespResult<ImEasemobUserTypeCheckMsg>) : (ConversationBean) -> Boolean {
    override fun invoke(it: ConversationBean): Boolean {
        // Null data or a null visible list gives null here, so the conversation is dropped.
        return filterResult.data?.visible?.firstOrNull { uid -> uid == it.uidStr() } != null
    }
}
