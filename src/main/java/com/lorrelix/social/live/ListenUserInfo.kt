/*
 * Collects each account info the LiveData emits through a UserInfoCollector bound to this view
 * model, until the coroutine is cancelled.
 */
package com.lorrelix.social.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow

internal suspend fun LiveChatViewModel.listenUserInfo(userInfoLiveData: LiveData<ImAccountInfo?>) {
    userInfoLiveData.asFlow().collect(
        UserInfoCollector(this)
    )
}
