/*
 * Supplies ViewModelLazy with the activity's default ViewModelProvider.Factory, read each time
 * invoke is called.
 */
package com.dorbetia.live.home.profile.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SettingsViewModelFactoryFunction(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
