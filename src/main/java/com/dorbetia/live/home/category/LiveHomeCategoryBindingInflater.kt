/*
 * Builds the category fragment's view binding from the fragment's layout inflater. As a
 * `Function0`, it can be called wherever a no-argument binding factory is expected.
 */
package com.dorbetia.live.home.category

import android.view.LayoutInflater

import androidx.fragment.app.Fragment

import com.dorbetia.live.databinding.FragmentLiveHomeCategoryBinding

class LiveHomeCategoryBindingInflater(
    private val fragment: Fragment,
) : Function0<FragmentLiveHomeCategoryBinding> {

    // Calls the generated static inflate(LayoutInflater) of the binding class by reflection
    override fun invoke(): FragmentLiveHomeCategoryBinding {
        val layoutInflater = fragment.layoutInflater
        // The receiver is null because `inflate` is static, and the result is cast back to the
        // binding type.
        return FragmentLiveHomeCategoryBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as FragmentLiveHomeCategoryBinding
    }
}
