/*
 * Calls the wrapped lambda anew on every invocation, without caching the owner it returns.
 */
package com.dorbetia.live.party.dialog

import androidx.lifecycle.ViewModelStoreOwner

class PartyManagerOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
