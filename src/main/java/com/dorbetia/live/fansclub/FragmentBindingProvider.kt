/*
 * Inflates a new FragmentStreamerFansClubBinding from the fragment's layout inflater on every call
 * and returns it as a plain ViewBinding.
 */
package com.dorbetia.live.fansclub

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.dorbetia.live.databinding.FragmentStreamerFansClubBinding

internal class FragmentBindingProvider(private val fragment: Fragment) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return FragmentStreamerFansClubBinding.inflate(fragment.layoutInflater)
    }
}
