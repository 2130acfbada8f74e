/*
 * Singleton factory function that returns a new RxLiveData for car show item lists each time it is
 * invoked.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.room.entity.CarShowItem

internal object LiveViewModelLiveCarListLiveDataFactory : ()-> RxLiveData<List<CarShowItem>>{
    override fun invoke(): RxLiveData<List<CarShowItem>> {
        return RxLiveData()
    }
}
