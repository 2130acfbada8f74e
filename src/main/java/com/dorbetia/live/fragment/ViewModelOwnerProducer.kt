/*
 * Delegates to the wrapped owner producer and returns whatever owner it gives on each call,
 * caching nothing.
 */
package com.dorbetia.live.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
