package com.dorbetia.live.push.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
        private val activity: ComponentActivity
): () -> ViewModelProvider.Factory {
    /**
     * Supplied lazily so the factory is read only after the activity exists.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
