/*
 * Adapts an owner-producing lambda to a function type, calling that producer again on every
 * invocation.
 */
package com.dorbetia.weibo.ui.selectPoi

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
