/*
 * Supplies a ViewModelStore on demand: each invoke calls the owner producer again and returns its
 * store.
 */
package com.dorbetia.live.push.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CameraLivePushFragmentSpecialInlinedViewModelsDefaultClosure6(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
