/*
 * Inflates a FragmentWeiboAccountBinding through reflection on each call, using the fragment's
 * layout inflater.
 */
package com.dorbetia.live.fragment

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.databinding.FragmentWeiboAccountBinding

class WeiboAccountBindingLambda(private val fragment: Fragment): Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        // Looks up the static inflate(LayoutInflater) method; if it is absent, getMethod throws
        // NoSuchMethodException.
        val inflateMethod = FragmentWeiboAccountBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java)
        // The null receiver works only because inflate is static.
        return inflateMethod.invoke(null, fragment.layoutInflater) as FragmentWeiboAccountBinding
    }
}
