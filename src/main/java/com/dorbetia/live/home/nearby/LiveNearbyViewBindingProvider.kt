/*
 * Supplies a new FragmentLiveNearbyBinding, typed as a plain ViewBinding, on each call.
 */
package com.dorbetia.live.home.nearby

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.dorbetia.live.databinding.FragmentLiveNearbyBinding

private class LiveNearbyViewBindingProvider(private val fragment: Fragment) : (() -> ViewBinding) {
    override fun invoke(): ViewBinding {
        // The one-argument inflate passes no parent, so the root view starts detached.
        return FragmentLiveNearbyBinding.inflate(fragment.layoutInflater)
    }
}
