/*
 * Returns a lambda that reads the activity's ViewModelStore each time it is invoked.
 */
package com.dorbetia.live.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

@Suppress("FunctionName")
internal fun ReportActivityStoreProducer2(activity: ComponentActivity) = { activity.viewModelStore }
