/*
 * Chooses the ViewModelProvider.Factory for a ViewModel. It uses the lazily resolved owner's
 * default factory when that owner offers one, and otherwise the given fragment's default factory.
 */
package com.dorbetia.live.widget.dialog.report

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryFromOwnerCopy(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    public override operator fun invoke(): ViewModelProvider.Factory {
        val owner: Any = ownerDelegate.value
        val factoryOwner: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
        val factory: ViewModelProvider.Factory? = if (factoryOwner != null) factoryOwner.defaultViewModelProviderFactory
            else null
        // The fragment's factory is the fallback when the owner does not supply defaults, so a
        // factory is always returned.
        return factory ?: fragment.defaultViewModelProviderFactory
    }
}
