/*
 * Returns the ViewModelStore of the lazily resolved owner; the first call initializes the Lazy,
 * and later calls reuse that owner.
 */
package com.dorbetia.live.room.redpaper.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
