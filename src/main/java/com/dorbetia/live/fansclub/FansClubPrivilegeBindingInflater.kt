/*
 * Supplies the privilege fragment's view binding as a no-argument function, built by reflection
 * from the fragment's own layout inflater.
 */
package com.dorbetia.live.fansclub

import android.view.LayoutInflater
import androidx.fragment.app.Fragment

import com.dorbetia.live.databinding.FragmentFansClubPrivilegeBinding

class FansClubPrivilegeBindingInflater(private val fragment: Fragment) : () -> FragmentFansClubPrivilegeBinding {
    // Calls the generated static inflate(LayoutInflater) of the binding class
    override fun invoke(): FragmentFansClubPrivilegeBinding {
        // Passing null as the receiver works only because inflate is static.
        return FragmentFansClubPrivilegeBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, fragment.layoutInflater) as FragmentFansClubPrivilegeBinding
    }
}
