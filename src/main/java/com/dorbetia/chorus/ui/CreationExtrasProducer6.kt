/*
 * Yields ViewModel CreationExtras from the given producer when it has one and otherwise from the
 * activity.
 */
package com.dorbetia.chorus.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer6(private val extrasProducer: (() -> CreationExtras?)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity's defaults are used both when no producer exists and when it returns null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
