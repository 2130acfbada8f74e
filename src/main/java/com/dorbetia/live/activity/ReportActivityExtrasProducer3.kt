/*
 * Builds a lambda that returns the given producer's extras, or the activity's default creation
 * extras when the producer is null.
 */
package com.dorbetia.live.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("FunctionName")
internal fun ReportActivityExtrasProducer3(
    extrasProducer: (() -> CreationExtras)?,
    activity: ComponentActivity
) = { extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras }
