/*
 * Singleton function object that creates a new RxLiveData holding a nullable FreeGift on every
 * call.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.gift.FreeGift

internal object FreeGiftLiveDataFactory : () -> RxLiveData<FreeGift?> {
    override fun invoke(): RxLiveData<FreeGift?> {
        return RxLiveData()
    }
}
