/*
 * Singleton factory; each invocation returns a new RxLiveData for FansTasksStart, so callers never
 * share an instance.
 */
package com.dorbetia.live.dao

import com.dorbetia.live.base.viewmodel.RxLiveData

internal object RoomStatusDAOFansTasksStartLiveData: () -> RxLiveData<com.dorbetia.live.bean.propertymap.FansTasksStart> {
    override fun invoke(): RxLiveData<com.dorbetia.live.bean.propertymap.FansTasksStart> {
        return RxLiveData()
    }
}
