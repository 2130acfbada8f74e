package com.lorrelix.social.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow

/**-Description- listen for the user change, refresh the account part of the info live data*/
class UserInfoListener(
    private val user: LiveData<ImAccountInfo>,
    private val model: LiveChatViewModel,
) {
    /**
     * Suspends while collecting, so it runs until the calling coroutine is cancelled.
     */
    suspend fun listen() {
        user.asFlow().collect(UserInfoCollector(model))
    }
}
