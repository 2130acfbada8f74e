/*
 * Supplies ViewModel creation extras as a zero-argument function, preferring the caller's producer
 * and falling back to the activity's default extras.
 */
package com.dorbetia.live.home.profile.debug

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)? ,private val activity: ComponentActivity) :
    () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
