package com.dorbetia.live.fansclub

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the default ViewModelProvider.Factory of the fragment's host activity.
 */
class ActivityViewModelProviderFactoryProducer(val fragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment is detached; the factory comes from the activity, not the
        // fragment.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
