/*
 * Singleton zero-argument function that constructs a fresh RxLiveData of nullable
 * FetchFreeGiftResult, so callers never share one instance.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.gift.FetchFreeGiftResult

internal object FreeGiftSaLiveDataFactory : () -> RxLiveData<FetchFreeGiftResult?> {
    override fun invoke(): RxLiveData<FetchFreeGiftResult?> {
        return RxLiveData()
    }
}
