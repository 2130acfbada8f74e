/*
 * Produces a FragmentWeiboSettingBinding by calling the binding class's static
 * inflate(LayoutInflater) through reflection with the fragment's layoutInflater. Each invoke
 * therefore inflates a new view tree with no parent.
 */
package com.dorbetia.live.home.profile

import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.dorbetia.live.app.databinding.FragmentWeiboSettingBinding

class WeiboSettingFragmentSpecialInlinedViewBindingClosure(private val fragment: Fragment) : () -> FragmentWeiboSettingBinding {

    override fun invoke(): FragmentWeiboSettingBinding {
        // Calls the generated static inflate(LayoutInflater) of the binding class
        return FragmentWeiboSettingBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, fragment.layoutInflater) as FragmentWeiboSettingBinding
    }
}
