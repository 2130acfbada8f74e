/*
 * Wraps an activity as a zero-argument function returning its default ViewModel factory, read
 * fresh on each invocation.
 */
package com.dorbetia.live.home.profile.debug

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelProviderFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
