/*
 * Gives view model creation extras scoped to the fragment's host activity, unless an extras
 * producer is supplied.
 */
package com.dorbetia.live.share

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class PosterShareDialogActivityExtras(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while it is attached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
