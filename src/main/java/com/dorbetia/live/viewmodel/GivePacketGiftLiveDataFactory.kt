/*
 * Singleton zero-argument function that constructs a new RxLiveData of nullable PacketGiftResult,
 * giving every caller its own instance.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.gift.PacketGiftResult

internal object GivePacketGiftLiveDataFactory : () -> RxLiveData<PacketGiftResult?> {
    override fun invoke(): RxLiveData<PacketGiftResult?> {
        return RxLiveData()
    }
}
