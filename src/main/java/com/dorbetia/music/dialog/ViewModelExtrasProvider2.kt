/*
 * Picks the CreationExtras to use: the given producer's result if a producer exists, else the
 * owner's default extras when it has a default factory, else CreationExtras.Empty. The owner is
 * looked up only without a producer.
 */
package com.dorbetia.music.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * [viewModels] 扩展属性的默认 extra 实现
 */
internal class ViewModelExtrasProvider2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        val owner = this.owner.value as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
