/*
 * Hands out the activity's default ViewModelProvider.Factory on each call.
 */
package com.dorbetia.live.push.activity.withdraw

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class NewWithdrawActivityViewModelFactory(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
