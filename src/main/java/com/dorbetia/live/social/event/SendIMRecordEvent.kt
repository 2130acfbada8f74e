/*
 * Chat voice recording events (start, finish with a cancel flag and duration, or failure text),
 * published on one shared flow with no replay.
 */
package com.dorbetia.live.social.event

import kotlinx.coroutines.flow.MutableSharedFlow

sealed class SendIMRecordEvent {
    companion object {
        val flow = MutableSharedFlow<SendIMRecordEvent>()
    }

    class StartRecordEvent : SendIMRecordEvent()
    data class FinishRecordEvent(
        val cancel: Boolean,
        val duration: Int
    ) : SendIMRecordEvent()

    data class FailEvent(val error: String) : SendIMRecordEvent()
}
