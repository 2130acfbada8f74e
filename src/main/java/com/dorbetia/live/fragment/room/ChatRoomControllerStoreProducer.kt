/*
 * Supplies the ViewModelStore of a lazily resolved owner, resolving that owner only when invoke is
 * first called.
 */
package com.dorbetia.live.fragment.room

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 从 owner 中获取 ViewModelStore
 */
class ChatRoomControllerStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }

}
