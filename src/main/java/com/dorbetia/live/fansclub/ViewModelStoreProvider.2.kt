/*
 * Gives the ViewModelStore of a lazily resolved owner.
 */
package com.dorbetia.live.fansclub

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Reading owner.value here creates the owner on first use.
        return owner.value.viewModelStore
    }
}
