/*
 * Exposes the activity's ViewModelStore as a no-argument function, fetched on each call.
 */
package com.dorbetia.weibo.ui.sendWeibo

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ComponentStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
