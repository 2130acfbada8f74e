/*
 * Singleton factory; each call returns a new plain MutableLiveData, not an RxLiveData, for
 * LiveRoomParty.
 */
package com.dorbetia.live.dao

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.party.propertymap.LiveRoomParty

internal object RoomStatusDAOLiveRoomPartyLiveData:
        () -> MutableLiveData<LiveRoomParty> {
    override fun invoke(): MutableLiveData<LiveRoomParty> {
        return MutableLiveData()
    }
}
