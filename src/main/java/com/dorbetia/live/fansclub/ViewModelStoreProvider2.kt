/*
 * Lazily gets the ViewModelStore from the producer's owner; the cast throws if that owner is no
 * ViewModelStoreOwner.
 */
package com.dorbetia.live.fansclub

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider2(
    private val ownerProducer: Function0<Any>
) : Function0<ViewModelStore> {

    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
