/*
 * Exposes the given activity's ViewModelStore as a no-argument function, so callers share the
 * activity's scope.
 */
package com.dorbetia.live.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LiveHomeDialogViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
