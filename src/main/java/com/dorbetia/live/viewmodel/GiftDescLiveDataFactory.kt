/*
 * Singleton function object that returns a newly constructed RxLiveData of a nullable GiftDescItem
 * list per call.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.gift.GiftDescItem

internal object GiftDescLiveDataFactory : () -> RxLiveData<List<GiftDescItem>?> {
    override fun invoke(): RxLiveData<List<GiftDescItem>?> {
        return RxLiveData()
    }
}
