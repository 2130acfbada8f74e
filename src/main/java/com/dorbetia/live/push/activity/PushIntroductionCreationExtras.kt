/*
 * Supplies ViewModel creation extras when invoked, using the given producer if there is one and
 * otherwise falling back to the activity's default extras.
 */
package com.dorbetia.live.push.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class PushIntroductionCreationExtras(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
