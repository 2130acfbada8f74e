/*
 * Supplies the follow page's view binding as a function object: each call looks up the generated
 * binding's static inflate(LayoutInflater) by reflection and runs it with the fragment's inflater.
 */
package com.dorbetia.live.home.follow

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.databinding.FragmentLiveFollowBinding

class LiveFollowBindingInflater(private val fragment: Fragment) : (() -> ViewBinding) {
    override fun invoke(): ViewBinding {
        val layoutInflater = fragment.layoutInflater
        return FragmentLiveFollowBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as FragmentLiveFollowBinding
    }
}
