/*
 * Returns the ViewModelStore of the owner that the wrapped producer gives, calling the producer
 * again on each call.
 */
package com.dorbetia.live.share

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
