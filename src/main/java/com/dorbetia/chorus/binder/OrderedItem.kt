/*
 * Wraps an ordered audio entry with a flag saying whether it is playing locally.
 */
package com.dorbetia.chorus.binder

import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.chorus.utils.AudioOrderStatusUtils
import com.dorbetia.live.ILiveService
import com.dorbetia.network.api.AudioOrderItem

data class OrderedItem (
    val data: AudioOrderItem,
    val isLocalPlaying: Boolean = (
        AudioOrderStatusUtils.isInUsingNow(data.orderStatusValue)
                && ServiceProviders.getService(ILiveService::class.java)?.getChorusStatusManager()?.chorusStatusFlow?.value?.isMusicPlaying == true
    ),
)
