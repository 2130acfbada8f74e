/*
 * Forwards owner lookups to a wrapped function without adding any logic of its own.
 */
package com.dorbetia.live.push.link

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner produced by [ownerProducer].
 */
@Suppress("unused")
class ForwardingOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * Nothing is cached, so each call runs ownerProducer again.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
