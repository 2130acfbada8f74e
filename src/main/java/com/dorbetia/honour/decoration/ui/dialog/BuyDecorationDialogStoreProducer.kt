/*
 * Hands out the ViewModelStore of the lazily resolved owner; the first call forces the Lazy to
 * resolve.
 */
package com.dorbetia.honour.decoration.ui.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class BuyDecorationDialogStoreProducer(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
        Function0<ViewModelStore> {
override fun invoke(): ViewModelStore {
return ownerLazy.value.viewModelStore
}
}
