/*
 * Supplies ViewModel creation extras for a fragment: the given producer's result when one is set,
 * otherwise the host activity's default extras, which requires the fragment to be attached.
 */
package com.dorbetia.chorus.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
