/*
 * Builds a FragmentLiveAccountBinding by calling its static inflate(LayoutInflater) through
 * reflection and returns it typed as a plain ViewBinding.
 */
package com.dorbetia.live.fragment

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.databinding.FragmentLiveAccountBinding

/**
 * 通过反射调用 inflate 创建 [FragmentLiveAccountBinding]
 */
class FragmentBindingInflater(private val fragment: Fragment) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflate = FragmentLiveAccountBinding::class
            .java
            .getMethod("inflate", LayoutInflater::class.java)
        // The null receiver works because inflate is static. The fragment's layoutInflater is the
        // inflater argument.
        return inflate.invoke(null, fragment.layoutInflater) as FragmentLiveAccountBinding
    }
}
