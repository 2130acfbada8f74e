/*
 * Each call re-runs ownerProducer and returns that owner's ViewModelStore, so the owner is found
 * at call time.
 */
package com.dorbetia.live.home.live

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStoreProducer4(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
