/*
 * Singleton function object that hands out a separate RxLiveData of a nullable Gift list on each
 * invocation.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.gift.Gift

internal object FansGiftsLiveDataFactory : () -> RxLiveData<List<Gift>?> {
    override fun invoke(): RxLiveData<List<Gift>?> {
        return RxLiveData()
    }
}
