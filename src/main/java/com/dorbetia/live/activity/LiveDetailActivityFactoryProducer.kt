/*
 * Gives a view model lookup the activity's default factory, read anew on each call instead of
 * captured once.
 */
package com.dorbetia.live.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LiveDetailActivityFactoryProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
