/*
 * Wraps the activity's default ViewModel provider factory in a lambda that reads it when invoked.
 */
package com.dorbetia.live.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

@Suppress("FunctionName")
internal fun ProfileActivityFactoryProducer7(activity: ComponentActivity) = { activity.defaultViewModelProviderFactory }
