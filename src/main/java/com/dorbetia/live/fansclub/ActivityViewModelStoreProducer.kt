package com.dorbetia.live.fansclub

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the ViewModelStore of the fragment's host activity.
 */
class ActivityViewModelStoreProducer(val fragment: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws IllegalStateException if the fragment is not attached to an activity.
        return fragment.requireActivity().viewModelStore
    }

}
