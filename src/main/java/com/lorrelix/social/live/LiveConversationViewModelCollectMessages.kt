/*
 * Collects the view model's message flow, handing each emission to
 * LiveConversationViewModelMessageCollector.
 */
package com.lorrelix.social.live

internal suspend fun LiveConversationViewModel.collectMessages() {
    imResp.getMsgFlow("").collect(
            LiveConversationViewModelMessageCollector(this)
    )
}
