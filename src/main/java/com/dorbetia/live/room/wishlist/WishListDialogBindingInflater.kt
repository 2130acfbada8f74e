/*
 * Builds the wish-list dialog's view binding when invoked, using the given fragment's layout
 * inflater, and inflates a fresh binding on every call.
 */
package com.dorbetia.live.room.wishlist

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.databinding.DialogWishListBinding

class WishListDialogBindingInflater(
    private val fragment: Fragment
) : Function0<ViewBinding> {

    // Looks up the binding's static inflate method reflectively
    override fun invoke(): ViewBinding = DialogWishListBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, fragment.layoutInflater) as DialogWishListBinding
}
