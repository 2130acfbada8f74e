/*
 * A function object that builds a fresh LiveViewModel on every invocation.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.viewmodel.LiveViewModel

private object BuyDialogLiveViewModel: () -> LiveViewModel {
    override fun invoke(): LiveViewModel {
        return LiveViewModel()
    }

}
