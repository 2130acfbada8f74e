/*
 * Returns the ViewModelStore of the lazily resolved owner; the first call forces the owner
 * delegate to initialize.
 */
package com.dorbetia.live.widget.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class UserCardDialogViewModelStore8(
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
