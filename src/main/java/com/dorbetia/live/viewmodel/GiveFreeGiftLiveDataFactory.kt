/*
 * Singleton function object that creates a fresh RxLiveData of nullable FreeGiftResult each time
 * it is invoked.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.gift.FreeGiftResult

internal object GiveFreeGiftLiveDataFactory : (() -> RxLiveData<FreeGiftResult?>) {
    override fun invoke(): RxLiveData<FreeGiftResult?> {
        return RxLiveData()
    }
}
