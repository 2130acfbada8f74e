package com.dorbetia.live.fansclub

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the ViewModelStore owner.
 */
class FragmentOwnerProducer(val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        // Returns the same fragment every call, so ViewModels are scoped to it.
        return fragment
    }

}
