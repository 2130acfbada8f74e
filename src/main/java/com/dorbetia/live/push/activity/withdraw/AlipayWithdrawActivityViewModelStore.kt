/*
 * Returns the activity's own ViewModelStore on each call, so its view models live as long as that
 * activity.
 */
package com.dorbetia.live.push.activity.withdraw

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AlipayWithdrawActivityViewModelStore(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
