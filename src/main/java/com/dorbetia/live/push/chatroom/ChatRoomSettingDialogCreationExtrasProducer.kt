package com.dorbetia.live.push.chatroom

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Provides creation extras: the explicit producer's result if any,
 * otherwise the owner's default extras, otherwise empty extras.
 */
class ChatRoomSettingDialogCreationExtrasProducer(
    val extrasProducer: (() -> CreationExtras?)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // An explicit producer wins; a missing producer or a null result falls through to the
        // owner.
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        val owner = ownerDelegate.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        // Owners without a default factory get empty extras, never null.
        return factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
