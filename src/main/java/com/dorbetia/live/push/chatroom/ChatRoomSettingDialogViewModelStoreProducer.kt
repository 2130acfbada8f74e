package com.dorbetia.live.push.chatroom

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/** Provides the view model store of the lazily resolved owner. */
class ChatRoomSettingDialogViewModelStoreProducer(
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Reading the lazy value resolves the owner on first use; later calls reuse it.
        return ownerDelegate.value.viewModelStore
    }
}
