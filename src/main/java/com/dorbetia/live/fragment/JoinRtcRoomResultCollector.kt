/*
 * Forwards each Boolean from a flow of RTC room join results to the fragment's onJoinRtcRoomResult
 * handler.
 */
package com.dorbetia.live.fragment

import kotlinx.coroutines.flow.FlowCollector

private class JoinRtcRoomResultCollector(
    private val fragment: LiveDetailFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.onJoinRtcRoomResult(value)
    }
}
