/*
 * Forwards each invocation to the wrapped producer and returns whatever owner it yields.
 */
package com.dorbetia.live.push.fragment

class OwnerProvider(private val ownerProducer: kotlin.Function0<androidx.lifecycle.ViewModelStoreOwner>) :
    kotlin.Function0<androidx.lifecycle.ViewModelStoreOwner> {
    override fun invoke() = ownerProducer.invoke()
}
