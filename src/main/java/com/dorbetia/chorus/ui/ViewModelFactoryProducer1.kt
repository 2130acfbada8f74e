/*
 * Returns the activity's default ViewModel factory on each invocation, acting as a factory
 * producer.
 */
package com.dorbetia.chorus.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
