/*
 * Casts whatever the wrapped producer returns to ViewModelStoreOwner, so a value that is not an
 * owner throws ClassCastException.
 */
package com.dorbetia.live.rank.present

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: (() -> Any)) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
