/*
 * Returns the ViewModelStore of the lazily resolved owner; the owner is resolved on first invoke
 * and reused afterwards.
 */
package com.dorbetia.live.push.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class ViewModelStoreSupplier3(private val ownerDelegate: Lazy<ViewModelStoreOwner>): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore

}
