/*
 * Wraps an activity as a no-argument function that returns the activity's default view model
 * factory on each call.
 */
package com.lorrelix.social.live

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryFunction(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
