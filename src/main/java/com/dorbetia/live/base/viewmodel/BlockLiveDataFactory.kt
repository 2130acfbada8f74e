/*
 * Returns a new RxLiveData of BlockResult on each call; the object keeps no state.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.bean.BlockResult

internal object BlockLiveDataFactory: () -> RxLiveData<BlockResult> {
    override fun invoke(): RxLiveData<BlockResult> {
        return RxLiveData()
    }
}
