/*
 * Passes every call on to ownerProducer and keeps no copy of the ViewModelStoreOwner it returns.
 */
package com.dorbetia.live.room.redpaper.dialog

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : (() -> ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
