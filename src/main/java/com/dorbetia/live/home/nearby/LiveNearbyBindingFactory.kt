/*
 * Creates a FragmentLiveNearbyBinding by calling its static inflate(LayoutInflater) through
 * reflection with the fragment's inflater, leaving the caller to place the unattached root.
 */
package com.dorbetia.live.home.nearby

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.databinding.FragmentLiveNearbyBinding

class LiveNearbyBindingFactory(private val fragment: Fragment) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return FragmentLiveNearbyBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, fragment.layoutInflater)
            .let { it as FragmentLiveNearbyBinding }
    }
}
