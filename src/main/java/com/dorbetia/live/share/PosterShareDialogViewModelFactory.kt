/*
 * Returns, on each invoke, the default view-model factory of the activity hosting the given
 * fragment.
 */
package com.dorbetia.live.share

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 使用 [Fragment] 依附的 Activity 的默认 [ViewModelProvider.Factory]
 */
internal class PosterShareDialogViewModelFactory(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached, so invoke only while attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
