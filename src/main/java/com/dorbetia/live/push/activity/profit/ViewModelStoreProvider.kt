/*
 * Gives the activity's ViewModelStore on each invocation, for ViewModel lookup.
 */
package com.dorbetia.live.push.activity.profit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : (() -> ViewModelStore) {
    override fun invoke() = activity.viewModelStore
}
