package com.lorrelix.social.live

import com.lorrelix.social.im.IMMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each collected IM message to the view model, in order, one at a time.
 */
internal class LiveConversationViewModelMessageCollector(private val model: LiveConversationViewModel) :
    FlowCollector<IMMessage> {
    override suspend fun emit(value: IMMessage) {
        model.onMessage(value)
    }
}
