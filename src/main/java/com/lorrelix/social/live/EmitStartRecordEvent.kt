/*
 * Publishes a start-record event to the shared SendIMRecordEvent flow, suspending for as long as
 * emit does.
 */
package com.lorrelix.social.live

import com.dorbetia.live.social.event.SendIMRecordEvent

private suspend fun emitStartRecordEvent() {
    SendIMRecordEvent.flow.emit(SendIMRecordEvent.StartRecordEvent())
}
