/*
 * Supplies the activity's default ViewModel factory as a no-argument function, reading the
 * property at each invoke rather than capturing it at construction.
 */
package com.dorbetia.live.home.profile.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
