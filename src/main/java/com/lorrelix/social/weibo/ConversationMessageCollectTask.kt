package com.lorrelix.social.weibo

import com.lorrelix.social.xjfad.resp.IMResp
import kotlinx.coroutines.CoroutineScope

/**
 * Feeds every IM message, sent or received, of any conversation to the view model, for as long as
 * the scope lives.
 */
internal class ConversationMessageCollectTask(private val model: WeiboConversationViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        IMResp().getMsgFlow("").collect(ConversationMessageForwarder(model))
    }
}
