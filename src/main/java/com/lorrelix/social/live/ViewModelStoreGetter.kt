/*
 * Wraps an activity as a function value that returns that activity's ViewModelStore each time it
 * is called.
 */
package com.lorrelix.social.live

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
