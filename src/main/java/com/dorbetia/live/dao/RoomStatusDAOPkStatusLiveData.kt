/*
 * Singleton factory; each call returns a new RxLiveData<Int> for PK status.
 */
package com.dorbetia.live.dao

import com.dorbetia.live.base.viewmodel.RxLiveData

internal object RoomStatusDAOPkStatusLiveData: () -> RxLiveData<Int> {
    override fun invoke(): RxLiveData<Int> {
        return RxLiveData()
    }
}
