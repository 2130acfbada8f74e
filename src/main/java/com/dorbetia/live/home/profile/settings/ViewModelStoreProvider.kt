/*
 * Hands out the activity's ViewModelStore on demand, reading it at each invoke rather than when
 * constructed.
 */
package com.dorbetia.live.home.profile.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
