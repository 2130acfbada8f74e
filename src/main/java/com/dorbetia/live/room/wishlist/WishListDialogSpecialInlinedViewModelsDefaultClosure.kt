/*
 * Fragment producer that always returns the same wrapped fragment instance.
 */
package com.dorbetia.live.room.wishlist

import androidx.fragment.app.Fragment

class WishListDialogSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
