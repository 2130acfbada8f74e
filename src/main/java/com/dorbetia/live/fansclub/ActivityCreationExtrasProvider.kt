/*
 * Supplies ViewModel creation extras, taking a caller-given producer first and otherwise the host
 * activity's defaults.
 */
package com.dorbetia.live.fansclub

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // With no producer, requireActivity throws if the fragment has no attached activity.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
