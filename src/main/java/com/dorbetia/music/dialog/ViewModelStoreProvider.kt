/*
 * Returns the owner's ViewModelStore, resolving the lazy owner on first invoke and reusing it
 * afterwards.
 */
package com.dorbetia.music.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * [viewModels] 扩展属性的 ViewModelStore 实现
 */
internal class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
