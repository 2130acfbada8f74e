/*
 * Singleton factory; each invocation returns a new RxLiveData for a FansTaskProperty list, and no
 * instance is shared between calls.
 */
package com.dorbetia.live.dao

import com.dorbetia.live.base.viewmodel.RxLiveData

internal object RoomStatusDAOFansTaskPropertiesLiveData:
        () -> RxLiveData<List<com.dorbetia.live.bean.propertymap.FansTaskProperty>> {
    override fun invoke(): RxLiveData<List<com.dorbetia.live.bean.propertymap.FansTaskProperty>> {
        return RxLiveData()
    }
}
