/*
 * Supplies the host activity's default ViewModel factory when invoked. requireActivity throws if
 * the fragment is not attached at that moment.
 */
package com.dorbetia.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 委托给 [fragment] 所在 activity 的 defaultViewModelProviderFactory
 */
class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
