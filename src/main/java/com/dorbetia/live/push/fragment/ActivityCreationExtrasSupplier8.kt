/*
 * Returns the producer's CreationExtras if a producer was supplied; with a null producer it uses
 * the activity's default view model creation extras.
 */
package com.dorbetia.live.push.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasSupplier8(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment): Function0<CreationExtras> {
    /**
     * The producer is called again on every invoke, so its result is not cached here.
     */
    override fun invoke(): CreationExtras =
      extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras

}
