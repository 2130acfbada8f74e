/*
 * Supplier that returns the activity's ViewModelStore, so any view models resolved through it are
 * scoped to that activity.
 */
package com.dorbetia.live.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ProfileViewModelStore4(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
