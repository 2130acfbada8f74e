/*
 * Produces the CreationExtras for view models scoped to the fragment's host activity.
 */
package com.dorbetia.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?,
    private val thisActivityViewModels: Fragment
) : Function0<CreationExtras> {
    /**
     * A non-null result from extrasProducer wins; a null producer or null result falls back to the
     * activity's default extras.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()?.let { defaultValue ->
            defaultValue
        } ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
}
