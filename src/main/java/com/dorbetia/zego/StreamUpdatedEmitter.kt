package com.dorbetia.zego

import com.dorbetia.zego.bean.StreamUpdatedEvent

/**
 * Emits a stream update event to ZegoPlayStreamHelper's shared flow.
 */
internal suspend fun emitStreamUpdated(event: StreamUpdatedEvent) {
    // Suspends the caller until the shared flow accepts the event.
    ZegoPlayStreamHelper.streamUpdatedFlow.emit(event)
}
