/*
 * Builds the contacts list layout binding with the fragment's own layout inflater each time it is
 * invoked.
 */
package com.dorbetia.weibo.fragment

import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.dorbetia.weibo.databinding.FragmentWeiboContactsListBinding

class WeiboContactsListFragmentSpecialInlinedViewBindingClosure(private val fragment: Fragment) : Function0<ViewBinding> {
    /**
     * Because inflate is static, invoke gets a null receiver, and the cast throws at runtime if
     * the returned object has another type.
     */
    override fun invoke(): ViewBinding {
        // The binding's static inflate method is looked up and called reflectively
        return FragmentWeiboContactsListBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, fragment.layoutInflater) as FragmentWeiboContactsListBinding
    }
}
