/*
 * Inflates FragmentWeiboAccountBinding with the fragment's LayoutInflater by calling its static
 * inflate method through reflection.
 */
package com.dorbetia.live.fragment

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.databinding.FragmentWeiboAccountBinding

class FragmentWeiboAccountBindingInflater(val fragment: Fragment) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // getMethod selects the one-argument inflate(LayoutInflater) overload, and invoke passes
        // null as the receiver because that method is static.
        return FragmentWeiboAccountBinding::class.java.getMethod("inflate",
            LayoutInflater::class.java)
            .invoke(null, fragment.layoutInflater) as FragmentWeiboAccountBinding
    }
}
