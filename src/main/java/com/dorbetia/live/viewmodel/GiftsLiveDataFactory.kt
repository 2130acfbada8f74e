/*
 * Singleton zero-argument function that builds a separate RxLiveData of a nullable Gift list on
 * every invocation.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.gift.Gift

internal object GiftsLiveDataFactory : () -> RxLiveData<List<Gift>?> {
    override fun invoke(): RxLiveData<List<Gift>?> {
        return RxLiveData()
    }
}
