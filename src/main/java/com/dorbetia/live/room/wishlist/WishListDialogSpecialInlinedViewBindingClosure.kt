/*
 * Builds the wish-list dialog binding by reflectively calling DialogWishListBinding's static
 * inflate(LayoutInflater) with the fragment's inflater.
 */
package com.dorbetia.live.room.wishlist

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.databinding.DialogWishListBinding

class WishListDialogSpecialInlinedViewBindingClosure(private val fragment: Fragment) : () -> ViewBinding {

    override fun invoke(): ViewBinding {
        val layoutInflater = fragment.layoutInflater
        // A null receiver works because inflate is static; the result is cast back, then returned
        // as ViewBinding.
        return DialogWishListBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogWishListBinding
    }
}
