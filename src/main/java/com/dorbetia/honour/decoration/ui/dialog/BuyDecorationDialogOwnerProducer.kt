/*
 * Wraps another owner producer and forwards each call to it, creating nothing itself.
 */
package com.dorbetia.honour.decoration.ui.dialog

import androidx.lifecycle.ViewModelStoreOwner

class BuyDecorationDialogOwnerProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) :
        Function0<ViewModelStoreOwner> {
override fun invoke(): ViewModelStoreOwner {
return ownerProducer.invoke()
}
}
