/*
 * Callable that supplies the activity's default ViewModel factory, read on each invoke rather than
 * at construction.
 */
package com.dorbetia.live.push.activity.profit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ProfitDetailViewModelFactory(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
