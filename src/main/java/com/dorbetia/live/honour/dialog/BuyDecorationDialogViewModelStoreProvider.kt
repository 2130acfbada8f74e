/*
 * Returns a producer that asks ownerProducer for its owner on each call and returns that owner's
 * ViewModelStore.
 */
package com.dorbetia.live.honour.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

fun BuyDecorationDialog.viewModelStoreProvider(
    ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStore = {
    ownerProducer().viewModelStore
}
