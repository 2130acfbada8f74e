/*
 * Supplies a ViewModelStore by calling ownerProducer on each invoke and returning that owner's
 * store, so the owner is resolved late.
 */
package com.dorbetia.live.push.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CameraLivePushFragmentOwnerViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
