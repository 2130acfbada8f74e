/*
 * Returns a producer that asks ownerProducer for its owner on each call and returns that owner's
 * ViewModelStore.
 */
package com.dorbetia.live.honour.decoration.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

fun NobleFragment.viewModelStoreProvider(
    ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStore = {
    ownerProducer().viewModelStore
}
