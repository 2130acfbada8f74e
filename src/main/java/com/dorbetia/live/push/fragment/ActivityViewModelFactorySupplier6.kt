/*
 * Supplies the activity's default ViewModelProvider.Factory, read afresh from the fragment's host
 * activity each time it is invoked.
 */
package com.dorbetia.live.push.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactorySupplier6(private val fragment: Fragment): Function0<ViewModelProvider.Factory> {
    /**
     * Throws through requireActivity when the fragment has no activity.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory

}
