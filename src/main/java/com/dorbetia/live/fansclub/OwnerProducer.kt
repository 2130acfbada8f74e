/*
 * Forwards each call to the wrapped owner lambda and keeps no result.
 */
package com.dorbetia.live.fansclub

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
