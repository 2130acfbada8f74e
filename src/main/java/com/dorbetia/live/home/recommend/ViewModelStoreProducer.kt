/*
 * Gives the ViewModelStore of the lazily resolved owner. The first call forces the Lazy, and later
 * calls reuse that owner.
 */
package com.dorbetia.live.home.recommend

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override operator fun invoke() : ViewModelStore = this.ownerDelegate.value
        .viewModelStore
}
