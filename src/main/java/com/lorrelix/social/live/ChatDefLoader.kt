/*
 * Suspends while fetching chat info for the view model's current uid.
 */
package com.lorrelix.social.live

class ChatDefLoader(
    private val model: LiveChatViewModel,
) {
    suspend fun load() = LiveModel.getChatInfo(model.uid, "", "")
}
