/*
 * Adapts an owner-producing lambda to a Function0 and calls the producer again on every invoke,
 * with no caching.
 */
package com.dorbetia.live.widget.dialog

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }

}
