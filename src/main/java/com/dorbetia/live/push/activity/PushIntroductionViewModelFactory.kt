/*
 * Returns the activity's default ViewModel provider factory on each invocation, for places that
 * expect a factory supplier.
 */
package com.dorbetia.live.push.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class PushIntroductionViewModelFactory(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory { return activity.defaultViewModelProviderFactory}
}
