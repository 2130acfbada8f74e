package com.dorbetia.live.share

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * [ViewModel] 创建时 [ViewModelStore] 创建在 [Fragment] 依附的 [Activity] 上
 */
internal class PosterShareDialogViewModelStore(private val fragment: Fragment) : Function0<ViewModelStore> {
    /**
     * Returns the Activity's store, so any ViewModel built with it is shared by every fragment of
     * that Activity; throws if the fragment is detached.
     */
    override operator fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
