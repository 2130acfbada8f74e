/*
 * Supplies the activity's ViewModelStore, read on each call, wherever a function returning a store
 * is expected.
 */
package com.dorbetia.live.push.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
