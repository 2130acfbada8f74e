/*
 * On each login or logout app event, requests details for the ids currently in the music list.
 */
package com.dorbetia.music.player

import com.dorbetia.app.event.AppEvent
import com.dorbetia.app.event.AppEventManager
import com.dorbetia.library.log.L
import kotlinx.coroutines.flow.collectLatest

suspend fun MusicViewModel.observeAppEvents(page: MusicViewModel.Page) {
    // Runs for as long as its coroutine is active, so it only ends when the scope started in init
    // is cancelled.
    AppEventManager.eventFlow.collectLatest {
        when(it) {
            AppEvent.OnLogin,
            AppEvent.OnLogout -> {
                L.d("MusicViewModel", "[$page] eventFlow.collectLatest: $it")
                // A null or empty list gives no ids, and getDetailsForFirstEvents returns without
                // a request.
                getDetailsForFirstEvents(musicListLiveData.value?.map { it.id } ?: listOf())
            }
            else -> {}
        }
    }
}
