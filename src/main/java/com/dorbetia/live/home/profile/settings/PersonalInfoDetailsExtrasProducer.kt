/*
 * Yields creation extras for a view model: the given producer's result if a producer was passed,
 * else the activity's default extras.
 */
package com.dorbetia.live.home.profile.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PersonalInfoDetailsExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    public override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: activity.defaultViewModelCreationExtras
}
