/*
 * On each call, hands back the activity's default ViewModelProvider factory for ViewModel
 * creation.
 */
package com.dorbetia.chorus.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer4(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
