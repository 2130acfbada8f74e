/*
 * Wraps an owner producer as a Function0, calling it anew on every invoke without caching.
 */
package com.dorbetia.live.push.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducer2(private val ownerProducer: () -> ViewModelStoreOwner): Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()

}
