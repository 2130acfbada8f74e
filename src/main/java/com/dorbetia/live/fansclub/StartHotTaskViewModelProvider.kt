/*
 * Factory function returning a new StartHotTaskViewModel on every invocation.
 */
package com.dorbetia.live.fansclub

import com.dorbetia.live.viewmodel.StartHotTaskViewModel

internal object StartHotTaskViewModelProvider : Function0<StartHotTaskViewModel> {

    override fun invoke() = StartHotTaskViewModel()
}
