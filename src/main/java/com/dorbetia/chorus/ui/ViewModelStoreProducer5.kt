/*
 * Supplies the activity's ViewModelStore, tying ViewModels kept through it to that activity.
 */
package com.dorbetia.chorus.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer5(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
