/*
 * Supplies a fresh LiveViewModel on every invoke, acting as a factory.
 */
package com.dorbetia.live

import com.dorbetia.live.viewmodel.LiveViewModel

internal object LiveDeepLinkLiveViewModel : () -> LiveViewModel {
    override fun invoke(): LiveViewModel {
        return LiveViewModel()
    }
}
