/*
 * Supplies the view-model store of the lazily resolved owner, resolving that owner on the first
 * call.
 */
package com.dorbetia.chorus.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ChorusSingSettingStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
