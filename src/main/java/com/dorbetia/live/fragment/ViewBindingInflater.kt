/*
 * Inflates FragmentLiveAccountBinding by reflection, using the fragment's layout inflater.
 */
package com.dorbetia.live.fragment

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.databinding.FragmentLiveAccountBinding

internal class ViewBindingInflater(private val fragment: Fragment) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // A null receiver works because the generated one-argument inflate method is static, and
        // the cast narrows the result.
        return FragmentLiveAccountBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, fragment.layoutInflater) as FragmentLiveAccountBinding
    }
}
