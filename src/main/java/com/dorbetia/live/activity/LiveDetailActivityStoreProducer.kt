/*
 * Gives view model lookups the activity's own ViewModelStore, tying their lifetime to that
 * activity.
 */
package com.dorbetia.live.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LiveDetailActivityStoreProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
