/*
 * Supplies CreationExtras to ViewModelLazy: the producer's result when one is given, otherwise the
 * activity's default extras, as with the null producer in LiveSettingsActivity.
 */
package com.dorbetia.live.home.profile.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class SettingsViewModelExtrasFunction(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
