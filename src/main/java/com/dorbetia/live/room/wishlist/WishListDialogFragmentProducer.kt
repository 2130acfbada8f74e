/*
 * Returns the fragment it was given, unchanged, on every call.
 */
package com.dorbetia.live.room.wishlist

import androidx.fragment.app.Fragment

class WishListDialogFragmentProducer(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
