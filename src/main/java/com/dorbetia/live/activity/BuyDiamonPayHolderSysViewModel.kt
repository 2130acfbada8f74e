/*
 * Factory function returning a fresh SysViewModel each time it is invoked.
 */
package com.dorbetia.live.activity

import com.dorbetia.live.base.viewmodel.SysViewModel

internal object BuyDiamonPayHolderSysViewModel : Function0<SysViewModel> {
    override fun invoke(): SysViewModel {
        return SysViewModel()
    }
}
