/*
 * Singleton factory; each call returns a new plain MutableLiveData holding a Widget list.
 */
package com.dorbetia.live.dao

import androidx.lifecycle.MutableLiveData

internal object RoomStatusDAOWidgetsLiveData:
        () -> MutableLiveData<List<com.dorbetia.live.bean.pendant.Widget>> {
    override fun invoke(): MutableLiveData<List<com.dorbetia.live.bean.pendant.Widget>> {
        return MutableLiveData()
    }
}
