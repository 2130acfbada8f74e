/*
 * Returns a new, empty BaseLiveData of LiveRoomPartySeat on each invocation, so no two callers
 * share an instance.
 */
package com.dorbetia.live.party

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat

internal object SelfSeatDataProvider : () -> BaseLiveData<LiveRoomPartySeat> {
    override fun invoke(): BaseLiveData<LiveRoomPartySeat> {
        return BaseLiveData<LiveRoomPartySeat>()
    }
}
