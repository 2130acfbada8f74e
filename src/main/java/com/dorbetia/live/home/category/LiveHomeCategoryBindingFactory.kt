/*
 * Produces the category fragment's view binding on demand as a zero-argument function, inflating
 * the layout through the fragment's own LayoutInflater.
 */
package com.dorbetia.live.home.category

import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.dorbetia.live.databinding.FragmentLiveHomeCategoryBinding

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class LiveHomeCategoryBindingFactory(
    private val fragment: Fragment
) : Lambda<ViewBinding>(0), Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        // 通过反射调用生成的 inflate 方法
        val inflate = FragmentLiveHomeCategoryBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        // The receiver is null because the generated inflate method is static; the result is cast
        // back to the concrete binding type.
        return inflate.invoke(null, fragment.layoutInflater) as FragmentLiveHomeCategoryBinding
    }
}
