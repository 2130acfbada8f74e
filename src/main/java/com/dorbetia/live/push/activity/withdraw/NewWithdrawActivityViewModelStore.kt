/*
 * Returns the activity's own ViewModelStore on each call, tying view models to its lifetime.
 */
package com.dorbetia.live.push.activity.withdraw

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class NewWithdrawActivityViewModelStore(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
