/*
 * Builds the recommend fragment's view binding on demand, so it can be handed wherever a () ->
 * ViewBinding factory is expected.
 */
package com.dorbetia.live.home.recommend

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.databinding.FragmentLiveRecommendBinding

class FragmentLiveRecommendBindingInflater(
    private val fragment: Fragment
) : () -> ViewBinding {
    override operator fun invoke() : ViewBinding{
        // The inflater comes from the fragment, so this should only be invoked once the fragment
        // is attached to a host.
        val inflater = this.fragment.layoutInflater
        // The binding is created through its static inflate(LayoutInflater) method
        return FragmentLiveRecommendBinding::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as FragmentLiveRecommendBinding
    }
}
