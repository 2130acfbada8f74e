/*
 * Data class holding a gemstone count, with one Boolean BaseLiveData shared through its companion
 * object.
 */
package com.dorbetia.live.base.event

import com.dorbetia.live.base.coroutine.BaseLiveData

data class UpdateGemstoneEvent(
    val gemstones: Int
) {
    companion object {
        internal val updateGemstoneLiveData = BaseLiveData<Boolean>()
        fun getUpdateGemstoneLiveData() = updateGemstoneLiveData
    }
}
