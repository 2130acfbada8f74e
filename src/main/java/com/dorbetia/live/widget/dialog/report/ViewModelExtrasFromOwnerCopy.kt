/*
 * Supplies the CreationExtras used to create a ViewModel, with three levels of fallback. A
 * caller-supplied producer wins if it returns non-null extras. Otherwise the owner's default
 * extras are used, and failing those, CreationExtras.Empty.
 */
package com.dorbetia.live.widget.dialog.report

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasFromOwnerCopy(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    public override operator fun invoke(): CreationExtras {
        val function: Function0<CreationExtras>? = extrasProducer
        var creationExtras: CreationExtras?
        if (function != null) {
            creationExtras = function.invoke()
            if (creationExtras != null) {
                return creationExtras
            }
        }
        // The Lazy owner is only forced here, after the producer is missing or returns null. An
        // owner without default-factory support ends in Empty.
        val owner: Any = ownerDelegate.value
        val factory: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
        creationExtras = if (factory != null) factory.defaultViewModelCreationExtras else null
        return creationExtras ?: CreationExtras.Empty
    }
}
