/*
 * Singleton function object that creates a new RxLiveData of GiftAmbassadorResult each call; its
 * type argument is non-nullable.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.ambassador.GiftAmbassadorResult

internal object GiftAmbassadorLiveDataFactory : () -> RxLiveData<GiftAmbassadorResult> {
    override fun invoke(): RxLiveData<GiftAmbassadorResult> {
        return RxLiveData()
    }
}
