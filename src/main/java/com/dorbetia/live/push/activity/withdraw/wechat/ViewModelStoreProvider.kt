/*
 * Exposes the activity's ViewModelStore on demand, so ViewModels created with it share the
 * activity's lifetime.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
