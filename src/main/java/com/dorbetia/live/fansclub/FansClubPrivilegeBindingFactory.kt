/*
 * Inflates the fans-club privilege binding for a fragment by calling the binding's static
 * inflate(LayoutInflater) method through reflection.
 */
package com.dorbetia.live.fansclub

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.databinding.FragmentFansClubPrivilegeBinding

class FansClubPrivilegeBindingFactory(private val fragment: Fragment) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflater = fragment.layoutInflater
        // Passing null as the receiver works because inflate is static, and the one-argument
        // overload inflates the view without attaching it to a parent.
        return FragmentFansClubPrivilegeBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, inflater) as FragmentFansClubPrivilegeBinding
    }
}
