/*
 * Forwards each call to the given producer, so any caching of the owner is left to the caller's
 * Lazy.
 */
package com.dorbetia.live.home.recommend

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerWrapper2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override operator fun invoke() : ViewModelStoreOwner = this.ownerProducer.invoke()
}
