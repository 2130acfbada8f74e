/*
 * Gives the activity's default ViewModelProvider.Factory, read again on each invocation.
 */
package com.dorbetia.live.push.activity.profit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) : (()-> ViewModelProvider.Factory) {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
