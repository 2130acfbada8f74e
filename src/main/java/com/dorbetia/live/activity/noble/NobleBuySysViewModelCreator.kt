/*
 * Works as a factory that builds a new SysViewModel on each invoke.
 */
package com.dorbetia.live.activity.noble

import com.dorbetia.live.base.viewmodel.SysViewModel

private object NobleBuySysViewModelCreator : () -> SysViewModel {
    override fun invoke(): SysViewModel = SysViewModel()
}
