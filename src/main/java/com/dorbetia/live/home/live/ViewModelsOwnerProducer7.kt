/*
 * Delegates to the wrapped owner producer and calls it anew on each invocation.
 */
package com.dorbetia.live.home.live

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerProducer7(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
