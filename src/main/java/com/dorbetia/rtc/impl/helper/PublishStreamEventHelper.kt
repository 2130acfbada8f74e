/*
 * Turns publish-stream success and failure callbacks into events on a shared flow; after a
 * failure, one timer reports final failure unless success comes first. start records the role that
 * sets the timer length. onSuccess, start, stop and any new failure each cancel the pending timer,
 * and every emit runs in a coroutine on the room scope.
 */
package com.dorbetia.rtc.impl.helper

import com.dorbetia.rtc.api.data.RtcPublishStreamEvent
import com.dorbetia.rtc.config.RtcRole
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PublishStreamEventHelper(private val roomScope: CoroutineScope) {
    val publishStreamEvent = MutableSharedFlow<RtcPublishStreamEvent>()

    private var retryJob: Job? = null

    private var startRole: RtcRole? = null

    fun start(role: RtcRole) {
        startRole = role
        retryJob?.cancel()
    }

    fun onSuccess() {
        retryJob?.cancel()
        roomScope.launch {
            publishStreamEvent.emit(RtcPublishStreamEvent.Success())
        }
    }

    fun onFailure(extraInfo: String?) {
        roomScope.launch {
            publishStreamEvent.emit(RtcPublishStreamEvent.Retrying())
        }
        startRetrying()
    }

    private fun startRetrying() {
        retryJob?.cancel()
        retryJob = roomScope.launch {
            // Broadcaster waits 300000 ms (five minutes); any other or unset role waits 60000 ms.
            val timeout = if (startRole == RtcRole.Broadcaster) 1000 * 60 * 5 else 1000 * 60
            delay(timeout.toLong())
            publishStreamEvent.emit(RtcPublishStreamEvent.Failure(null))
        }
    }

    fun stop() {
        retryJob?.cancel()
        retryJob = null
    }
}
