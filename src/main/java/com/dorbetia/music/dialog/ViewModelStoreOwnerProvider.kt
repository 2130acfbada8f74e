/*
 * Returns whatever the wrapped producer gives, calling it again on every invoke.
 */
package com.dorbetia.music.dialog

import androidx.lifecycle.ViewModelStoreOwner

/**
 * 提供 fragment 的ViewModelStoreOwner
 */
internal class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
