/*
 * Creates the follow screen's view binding on demand by inflating it with the given fragment's
 * layout inflater.
 */
package com.dorbetia.live.home.follow

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.databinding.FragmentLiveFollowBinding

class LiveFollowViewBindingLambda(private val thisViewBinding: Fragment) : Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        // Finds the binding's static inflate(LayoutInflater) method by reflection, so a null
        // receiver is passed.
        return FragmentLiveFollowBinding::class.java.getMethod( "inflate", LayoutInflater::class.java).invoke(null, thisViewBinding.layoutInflater) as FragmentLiveFollowBinding
    }
}
