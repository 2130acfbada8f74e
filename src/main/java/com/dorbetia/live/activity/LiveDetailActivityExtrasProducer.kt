/*
 * Supplies CreationExtras for a view model lookup: the caller's producer wins, and the activity's
 * defaults are used only when none was given.
 */
package com.dorbetia.live.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class LiveDetailActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
    }
}
