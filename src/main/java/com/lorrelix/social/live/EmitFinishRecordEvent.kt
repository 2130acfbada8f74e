/*
 * Publishes a finish-record event, carrying the cancel flag and duration, to the shared
 * SendIMRecordEvent flow.
 */
package com.lorrelix.social.live

import com.dorbetia.live.social.event.SendIMRecordEvent

private suspend fun emitFinishRecordEvent(
    cancel: Boolean,
    duration: Int
) {
    SendIMRecordEvent.flow.emit(SendIMRecordEvent.FinishRecordEvent(cancel, duration))
}
