/*
 * Supplies the ViewModel store of an owner that is created lazily on the first invoke and reused
 * after that.
 */
package com.dorbetia.live.widget.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }

}
