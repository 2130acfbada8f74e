/*
 * Returns the activity's ViewModelStore on invocation, so ViewModels resolved through it are
 * scoped to that activity.
 */
package com.dorbetia.live.push.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class PushIntroductionViewModelStore(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore { return activity.viewModelStore}
}
