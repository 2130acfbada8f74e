/*
 * Hands each collected IMMessage straight to the view model's onMessage, one call per emission.
 */
package com.lorrelix.social.weibo

import com.lorrelix.social.im.IMMessage
import kotlinx.coroutines.flow.FlowCollector

class ConversationMessageForwarder(private val model: WeiboConversationViewModel) :
    FlowCollector<IMMessage> {
    override suspend fun emit(value: IMMessage) {
        model.onMessage(value)
    }
}
