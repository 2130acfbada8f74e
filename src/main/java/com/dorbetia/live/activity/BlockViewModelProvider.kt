/*
 * Singleton factory that returns a new BlockViewModel on every call.
 */
package com.dorbetia.live.activity

import com.dorbetia.live.viewmodel.BlockViewModel

object BlockViewModelProvider : Function0<BlockViewModel> {
    override fun invoke(): BlockViewModel {
        return BlockViewModel()
    }
}
