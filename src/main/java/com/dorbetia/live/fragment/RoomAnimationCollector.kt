/*
 * Collects room broadcast animations from a flow and hands each one, in emission order, to the
 * fragment's showRoomAnimation.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.bean.socket.RoomBroadcastAnimation
import kotlinx.coroutines.flow.FlowCollector

internal class RoomAnimationCollector(
    private val fragment: LiveDetailFragment
): FlowCollector<RoomBroadcastAnimation> {

    override suspend fun emit(value: RoomBroadcastAnimation) {
        fragment.showRoomAnimation(value)
    }

}
