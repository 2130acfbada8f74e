/*
 * Supplies the gift dialog's view binding on demand, inflating a fresh layout with the fragment's
 * layout inflater on every invocation.
 */
package com.dorbetia.live.gift

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.dorbetia.live.databinding.FragmentNewGiftDialogBinding

class GiftDialogFragmentBindingFactory(private val fragment: Fragment) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return FragmentNewGiftDialogBinding.inflate(fragment.layoutInflater)
    }
}
