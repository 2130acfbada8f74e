/*
 * Builds the live home fragment's view binding by calling the binding class's inflate method
 * through reflection.
 */
package com.dorbetia.live.home.live

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.app.databinding.FragmentLiveHomeBinding

class LiveHomeFragmentBindingFactory(
    private val fragment: Fragment
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // Passing null as the receiver means inflate must be static; getMethod throws
        // NoSuchMethodException if it is absent.
        return FragmentLiveHomeBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, fragment.layoutInflater) as FragmentLiveHomeBinding
    }
}
