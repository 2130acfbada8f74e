/*
 * Callable that supplies the activity's ViewModelStore, read on each invoke rather than at
 * construction.
 */
package com.dorbetia.live.push.activity.profit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ProfitDetailViewModelStore(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
