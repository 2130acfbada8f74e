/*
 * Singleton zero-argument function that builds a new ErrorRxLiveData with BuyResult as both type
 * arguments, once per call.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.ErrorRxLiveData
import com.dorbetia.live.bean.gift.BuyResult

internal object BuyGiftLiveDataFactory : () -> ErrorRxLiveData<BuyResult, BuyResult> {
    override fun invoke(): ErrorRxLiveData<BuyResult, BuyResult> {
        return ErrorRxLiveData()
    }
}
