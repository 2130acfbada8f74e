/*
 * A flow collector that logs each live-call state and then asks the room status to recompute its
 * compact form.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.library.log.L
import com.dorbetia.live.call.LiveCallState

import kotlinx.coroutines.flow.FlowCollector

internal class LiveCallStateCollector(
    private val controller: AbsRoomStatusController
) : FlowCollector<LiveCallState?> {

    override suspend fun emit(value: LiveCallState?) {
        L.d("RoomStatusController", "liveCallState: $value")
        // The value is only logged and not passed on; the string names the source of the refresh.
        controller.roomStatusAny.updateRoomStatusCompact("RoomStatusController-liveCallStateFlow")
    }
}
