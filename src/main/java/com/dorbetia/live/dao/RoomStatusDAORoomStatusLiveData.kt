/*
 * Singleton factory; each call returns a new RxLiveData whose value type is RoomStatusDAO itself.
 */
package com.dorbetia.live.dao

import com.dorbetia.live.base.viewmodel.RxLiveData

internal object RoomStatusDAORoomStatusLiveData : () -> RxLiveData<RoomStatusDAO> {
    override fun invoke(): RxLiveData<RoomStatusDAO> {
        return RxLiveData()
    }
}
