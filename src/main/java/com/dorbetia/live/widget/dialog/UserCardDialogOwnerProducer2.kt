/*
 * Wraps an owner-producing lambda as a Function0, delegating each call to it without caching the
 * result.
 */
package com.dorbetia.live.widget.dialog

import androidx.lifecycle.ViewModelStoreOwner

internal class UserCardDialogOwnerProducer2(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
