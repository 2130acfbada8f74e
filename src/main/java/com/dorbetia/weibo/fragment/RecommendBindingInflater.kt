/*
 * Supplies a view binding by inflating FragmentWeiboRecommendBinding with the given fragment's
 * layout inflater each time it is invoked.
 */
package com.dorbetia.weibo.fragment

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.dorbetia.weibo.databinding.FragmentWeiboRecommendBinding

class RecommendBindingInflater(private val fragment: Fragment) : () -> ViewBinding {
    override fun invoke(): ViewBinding = FragmentWeiboRecommendBinding.inflate(fragment.layoutInflater)
}
