/*
 * Singleton zero-argument function that creates a new RxLiveData of a nullable PacketGift list on
 * every call.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.gift.PacketGift

internal object PacketGiftsLiveDataFactory : () -> RxLiveData<List<PacketGift>?> {
    override fun invoke(): RxLiveData<List<PacketGift>?> {
        return RxLiveData()
    }
}
