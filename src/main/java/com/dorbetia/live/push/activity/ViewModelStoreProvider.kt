package com.dorbetia.live.push.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
): () -> ViewModelStore {
    /**
     * Returns the activity's own store, so ViewModels share its lifetime.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
