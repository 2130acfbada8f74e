/*
 * Supplies ViewModelLazy with the activity's ViewModelStore, scoping the view model to that
 * activity across configuration changes.
 */
package com.dorbetia.live.home.profile.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SettingsViewModelStoreFunction(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
