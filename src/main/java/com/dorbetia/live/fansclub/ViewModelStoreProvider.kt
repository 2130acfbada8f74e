package com.dorbetia.live.fansclub

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * @property ownerDelegate A Lazy delegate from which the [ViewModelStore]
 *           is fetched. The ViewModelStoreOwner instance is only
 *           obtained as needed.
 */
class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {

    /**
     * Reading the lazy value resolves the owner on first call; later calls reuse that owner.
     */
    override fun invoke() = ownerDelegate.value.viewModelStore
}
