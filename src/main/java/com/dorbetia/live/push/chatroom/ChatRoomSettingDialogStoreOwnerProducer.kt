package com.dorbetia.live.push.chatroom

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/** Resolves the view model store owner from the given owner producer. */
class ChatRoomSettingDialogStoreOwnerProducer(
    val ownerProducer: () -> Any?
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        // Throws if the producer returns null or an object that isn't a store owner.
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
