/*
 * Hands out the activity's default view-model factory, looked up fresh on every invoke call.
 */
package com.dorbetia.live.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ProfileViewModelFactoryC constructor(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
