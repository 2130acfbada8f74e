/*
 * Produces view-model creation extras from the optional producer. When that producer is absent, it
 * uses the activity's own default extras.
 */
package com.dorbetia.live.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ProfileViewModelExtrasC constructor(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        return extras ?: activity.defaultViewModelCreationExtras
    }
}
