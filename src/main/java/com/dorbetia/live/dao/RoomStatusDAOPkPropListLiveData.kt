/*
 * Singleton factory; each call returns a new RxLiveData for a list of PkProp values.
 */
package com.dorbetia.live.dao

import com.dorbetia.live.base.viewmodel.RxLiveData

internal object RoomStatusDAOPkPropListLiveData:
        () -> RxLiveData<List<com.dorbetia.live.bean.propertymap.PkProp>> {
    override fun invoke(): RxLiveData<List<com.dorbetia.live.bean.propertymap.PkProp>> {
        return RxLiveData()
    }
}
