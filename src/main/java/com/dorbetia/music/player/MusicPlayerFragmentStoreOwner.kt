/*
 * Wraps an owner producer, calling it anew on every invoke instead of caching the owner.
 */
package com.dorbetia.music.player

import androidx.lifecycle.ViewModelStoreOwner

class MusicPlayerFragmentStoreOwner(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
