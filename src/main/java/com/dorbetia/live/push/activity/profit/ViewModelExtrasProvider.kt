/*
 * Supplies CreationExtras for a ViewModel: the producer's result when a producer is given,
 * otherwise the activity's default extras.
 */
package com.dorbetia.live.push.activity.profit

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : (() -> CreationExtras) {
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
