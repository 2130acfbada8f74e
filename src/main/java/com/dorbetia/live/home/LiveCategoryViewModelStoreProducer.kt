/*
 * Gets a ViewModelStore on demand by calling the owner producer and reading that owner's store.
 */
package com.dorbetia.live.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LiveCategoryViewModelStoreProducer(private val ownerProducer: Function0<*>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The producer must return a ViewModelStoreOwner, such as a Fragment; any other result
        // makes this cast throw.
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
