/*
 * Picks the CreationExtras for a view model lookup. It tries the optional producer first, then the
 * default extras of the lazily obtained owner when that owner provides them. If neither applies,
 * it returns CreationExtras.Empty.
 */
package com.dorbetia.live.home.recommend

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override operator fun invoke() : CreationExtras {
        val function = this.extrasProducer
        if (function != null) {
            // A null result is allowed here and falls through to the owner lookup below.
            val extras: CreationExtras? = function.invoke()
            if (extras != null) {
                return extras
            }
        }
        // Forcing the Lazy happens only on this fallback path, not when the producer already gave
        // extras.
        val owner = this.ownerDelegate.value
        val factory = if (owner is HasDefaultViewModelProviderFactory) {
            owner
        } else {
            null
        }
        // Falls back to empty extras when the owner provides no defaults
        return if (factory != null) {
            factory.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
